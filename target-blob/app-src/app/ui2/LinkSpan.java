package app.ui2;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evdador.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A span that, when clicked, passes its own text to the callback. The link colour comes from the
 * app resources.
 */
public final class LinkSpan extends ClickableSpan {
    public final Function1 callback;
    public final Context context;
    public final String text;

    public LinkSpan(Context context, String str, Function1 unaryAction) {
        this.callback = unaryAction;
        this.text = str;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        this.callback.invoke(this.text);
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
