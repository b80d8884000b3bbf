package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evdador.android.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {

    public static final int[] themeAttrs = {16842752, R.attr.theme};

    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Returns the context unchanged when no overlay is set, or when it is already a ContextThemeWrapper for the
     * same overlay, so repeated calls don't stack another ContextThemeWrapper.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        // Values are read before recycle, because a recycled TypedArray must not be read again.
        obtainStyledAttributes.recycle();
        boolean isThemed = context instanceof ContextThemeWrapper;
        if (isThemed) {
            if (((ContextThemeWrapper) context).getThemeResId() == resourceId) {
                return context;
            }
        }
        if (resourceId == 0) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // The first themeAttrs entry takes precedence over R.attr.theme.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 == 0) {
            return themedContext;
        }
        // Applied with force=true, so the view's own theme overrides the overlay's values.
        themedContext.getTheme().applyStyle(resourceId2, true);
        return themedContext;
    }
}
