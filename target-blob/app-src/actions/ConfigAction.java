package actions;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.MainActivity;
import com.evdador.android.R;

import app.config.AppConfig;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A home-panel piece chosen by kind: 0 takes the game picked in the all-games sheet, 3 fills the
 * readiness banner (warning icon, the banner text, chevron).
 */
public final class ConfigAction implements Function1, AppConfig {
    public final MainActivity activity;
    public final int kind;

    public ConfigAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void select(String game) {
        this.activity.onGameSelected(game);
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout row = (LinearLayout) obj;
        MainActivity activity = this.activity;
        int padding = UiComponents.dpToPx(activity, 14);
        row.setPadding(padding, UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 10), UiComponents.dpToPx(activity, 12));
        row.addView(UiComponents.createIcon(activity, R.drawable.ic_md_warning, 18, R.color.notice_accent));
        TextView text = UiComponents.createStyledText(activity, "", 13.0f, R.color.text_primary, 8);
        // TrackingControlPanel finds the text by this id and sets it on every bind.
        text.setId(R.id.readiness_banner_text);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        textParams.setMarginStart(UiComponents.dpToPx(activity, 10));
        row.addView(text, textParams);
        row.addView(UiComponents.createIcon(activity, R.drawable.ic_md_chevron_right, 18, R.color.text_tertiary));
        return Unit.INSTANCE;
    }
}
