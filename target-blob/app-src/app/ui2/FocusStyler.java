package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evdador.android.R;

import app.ui.kit.UiComponents;
import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

/**
 * Restyles an EditField when its focus changes. The background reflects focus, and the optional
 * drawable is tinted primary when focused and secondary otherwise.
 */
public final class FocusStyler implements View.OnFocusChangeListener {
    public final /* synthetic */ AppCompatEditText target;
    public final /* synthetic */ Drawable tint;

    public FocusStyler(AppCompatEditText editField, Drawable drawable) {
        this.target = editField;
        this.tint = drawable;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AppCompatEditText editField = this.target;
        Context context = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // A new background drawable is created on every focus change.
        editField.setBackground(UiComponents.createFieldBackground(context, z));
        Drawable drawable = this.tint;
        // With no drawable, only the background changes.
        if (drawable != null) {
            Context context2 = editField.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            drawable.setTint(context2.getColor(z ? R.color.text_primary : R.color.text_secondary));
        }
    }
}
