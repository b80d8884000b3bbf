package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.kit.UiComponents;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import overlay.ClickDispatcher;

/**
 * Builds a clickable row with an icon, a title/subtitle column, an optional value text and a
 * chevron.
 */
public final class RowBuilder2 implements Function1 {

    public final MainActivity activity;

    public final View iconView;

    public final TextView valueView;

    public final String title;

    public final String subtitle;

    public final Function0 onClick;

    public RowBuilder2(View view, TextView textView, MainActivity mainActivity, String str, String str2, Function0 onClick) {
        this.activity = mainActivity;
        this.iconView = view;
        this.valueView = textView;
        this.title = str;
        this.subtitle = str2;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
        Context context = this.activity;
        int iDpToPx = UiComponents.dpToPx(context, 16);
        linearLayout.setPadding(iDpToPx, iDpToPx, iDpToPx, iDpToPx);
        linearLayout.setBackground(UiComponents.buildBackgroundWithDefaults(context, 0, 0, null, 15));
        linearLayout.addView(UiComponents.wrapInFrame(context, this.iconView));
        LinearLayout linearLayoutCreateVerticalLayout = UiComponents.createVerticalLayout(context, new DialogContentBuilder(context, this.title, this.subtitle, 7));
        // Width 0 with weight 1 gives the text column the leftover space, keeping the value and
        // chevron at the end.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.setMarginStart(UiComponents.dpToPx(context, 12));
        layoutParams.setMarginEnd(UiComponents.dpToPx(context, 12));
        linearLayout.addView(linearLayoutCreateVerticalLayout, layoutParams);
        TextView textView = this.valueView;
        // The value view is optional, and null leaves it out. When present it is restyled to 14sp
        // in the secondary color, replacing its own style.
        if (textView != null) {
            textView.setTextSize(14.0f);
            textView.setTextColor(context.getColor(R.color.text_secondary));
            linearLayout.addView(textView);
        }
        linearLayout.addView(UiComponents.createIcon(context, R.drawable.ic_md_chevron_right, 20, R.color.text_tertiary));
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        // The title becomes the content description, so the whole row is announced as one item.
        linearLayout.setContentDescription(this.title);
        UiComponents.consumeTouches(linearLayout);
        linearLayout.setOnClickListener(new ClickDispatcher(this.onClick, 5));
        return Unit.INSTANCE;
    }
}
