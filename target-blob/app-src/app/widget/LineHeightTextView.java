package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evdador.android.R;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import ui.resources.ResourceStyleables;

/**
 * Applies the line height named in a text appearance, which the base setTextAppearance does not
 * apply by itself.
 */
public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Only runs when the feature check passes; otherwise the line height set by super is left
        // as is.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, ResourceStyleables.navigationAttrs);
            // Takes the line height from the first of the two attributes that is set.
            int dimensionPixelSize = -1;
            for (int attrIndex : new int[]{1, 2}) {
                if (dimensionPixelSize >= 0) {
                    break;
                }
                dimensionPixelSize = MaterialResources.getDimensionPixelSize(getContext(), obtainStyledAttributes, attrIndex, -1);
            }
            // Recycled once, after the last read and before the value is used.
            obtainStyledAttributes.recycle();
            // -1 means neither attribute was set, so the current line height is kept.
            if (dimensionPixelSize >= 0) {
                setLineHeight(dimensionPixelSize);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
