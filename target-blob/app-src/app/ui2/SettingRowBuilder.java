package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.kit.UiComponents;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingRowBuilder implements Function1 {
    public final Context context;
    public final int iconRes;
    public final View trailing;
    public final Function0 onClick;
    public final String value;
    public final String subtitle;

    /**
     * value is the main line, and a null subtitle omits the second line. A null onClick makes the
     * row inert.
     */
    public SettingRowBuilder(Context context, int i, View view, Function0 onClick, String value, String str) {
        this.context = context;
        this.iconRes = i;
        this.trailing = view;
        this.onClick = onClick;
        this.value = value;
        this.subtitle = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LinearLayout horizontal = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
        horizontal.setMinimumHeight(UiComponents.dpToPx(this.context, 52));
        horizontal.setPadding(UiComponents.dpToPx(this.context, 16), 0, UiComponents.dpToPx(this.context, 14), 0);
        AppCompatImageView imageView = UiComponents.createIcon(this.context, this.iconRes, 20, R.color.text_primary);
        // The icon box is 24x52dp with a 10dp end gap, so titles align across rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiComponents.dpToPx(this.context, 24), UiComponents.dpToPx(this.context, 52));
        params.setMarginEnd(UiComponents.dpToPx(this.context, 10));
        horizontal.addView(imageView, params);
        LinearLayout text = new LinearLayout(this.context);
        text.setOrientation(1);
        text.addView(UiComponents.createStyledText(this.context, this.value, 16.0f, R.color.text_primary, 8));
        String subtitle = this.subtitle;
        if (subtitle != null) {
            TextView subtitleView = UiComponents.createStyledText(this.context, subtitle, 12.0f, R.color.text_secondary, 8);
            subtitleView.setPadding(0, UiComponents.dpToPx(this.context, 3), 0, 0);
            text.addView(subtitleView);
        }
        // The text column takes all remaining width, pushing the trailing element to the end.
        horizontal.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
        Function0 onClick = this.onClick;
        // A supplied trailing view wins. The chevron appears only for clickable rows without one.
        if (this.trailing != null) {
            horizontal.addView(this.trailing);
        } else if (onClick != null) {
            horizontal.addView(UiComponents.createIcon(this.context, R.drawable.ic_md_chevron_right, 20, R.color.text_secondary));
        }
        if (onClick != null) {
            horizontal.setClickable(true);
            horizontal.setFocusable(true);
            Context context = horizontal.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The ripple is set as the foreground, so it draws over the children and leaves any
            // background in place.
            horizontal.setForeground(UiComponents.createRippleBackground(context, 12, 2));
            horizontal.setOnClickListener(new ClickAction2(horizontal, onClick, 4));
        }
        return Unit.INSTANCE;
    }
}
