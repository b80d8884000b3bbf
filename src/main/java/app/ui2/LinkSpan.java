package app.ui2;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evdador.android.R;

import functions.UnaryAction;
import internal.Intrinsics;
import internal.ModeConfig;

/**
 * A span that, when clicked, passes its own text to the callback. The link colour comes from the
 * app resources.
 */
public final class LinkSpan extends ClickableSpan {
    public final ModeConfig callback;
    public final Context context;
    public final String text;

    public LinkSpan(Context context, String str, UnaryAction unaryAction) {
        // The action must also be a ModeConfig, or this cast throws.
        this.callback = (ModeConfig) unaryAction;
        this.text = str;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        ((UnaryAction) this.callback).invoke(this.text);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "<this>");
        ds.setColor(context.getColor(R.color.link_accent));
        // This does not call super, so the span uses the app link colour with no underline instead
        // of the default link styling.
        ds.setUnderlineText(false);
    }
}
