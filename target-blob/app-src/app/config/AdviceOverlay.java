package app.config;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.MainActivity;
import com.evdador.android.R;

import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The privacy sheet's header row (kind 2): the app logo and the sheet's title. */
public final class AdviceOverlay implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public AdviceOverlay(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout row = (LinearLayout) obj;
        MainActivity activity = this.activity;
        row.addView(UiComponents.createAppLogo(activity, 44));
        TextView title = UiComponents.createText(activity, "用户协议与隐私政策", 18.0f, R.color.text_primary, true);
        title.setPadding(UiComponents.dpToPx(activity, 12), 0, 0, 0);
        row.addView(title);
        return Unit.INSTANCE;
    }
}
