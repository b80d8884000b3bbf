package app.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.Refreshable;
import app.payment.PreferenceStore;
import app.settings.UserProfile;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The settings screen. The child views are created from the first constructor argument, and the
 * second is stored as activity.
 */
public final class LoginPromptView extends LinearLayout {
    public final MainActivity activity;
    public final View dotView;
    public final TextView loginButton;
    public final TextView loginHint;
    public final TextView openButton;
    public final Lazy preferredRegion$delegate;

    public final Lazy serverEnvironment$delegate;

    public final TextView vipHint;
    public final TextView vipTitle;

    public LoginPromptView(MainActivity mainActivity, PreferenceStore preferenceStore, MainActivity mainActivity2) {
        super(mainActivity);
        Intrinsics.checkNotNullParameter(preferenceStore, "settings");
        this.activity = mainActivity2;
        this.loginButton = UiComponents.createText(mainActivity, "\u7acb\u5373\u767b\u5f55", 18.0f, R.color.text_primary, true);
        this.loginHint = UiComponents.createStyledText(mainActivity, "\u767b\u5f55/\u6ce8\u518c\u89e3\u9501\u81ea\u52a8\u8bb0\u724c\u529f\u80fd", 13.0f, R.color.text_secondary, 8);
        this.vipTitle = UiComponents.createText(mainActivity, "\u8d85\u7ea7\u4f1a\u5458", 17.0f, R.color.vip_gold, true);
        this.vipHint = UiComponents.createStyledText(mainActivity, "\u5f00\u901a\u4eab\u65e0\u9650\u6b21\u6570\u8bb0\u724c", 13.0f, R.color.vip_gold_light, 8);
        TextView createText = UiComponents.createText(mainActivity, "\u5f00\u901a", 13.0f, R.color.text_primary, true);
        createText.setGravity(17);
        createText.setTextColor(mainActivity.getColor(R.color.paywall_background));
        createText.setPadding(UiComponents.dpToPx(mainActivity, 18), UiComponents.dpToPx(mainActivity, 7), UiComponents.dpToPx(mainActivity, 18), UiComponents.dpToPx(mainActivity, 7));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) UiComponents.dpToPx(mainActivity, 30));
        gradientDrawable.setColor(mainActivity.getColor(R.color.vip_gold_light));
        createText.setBackground(gradientDrawable);
        this.openButton = createText;
        Refreshable refreshable = new Refreshable(mainActivity, 8);
        // The value getters read through these delegates; the constructor reads neither.
        this.serverEnvironment$delegate = LazyKt.lazy(refreshable);
        Refreshable refreshable2 = new Refreshable(mainActivity, 9);
        this.preferredRegion$delegate = LazyKt.lazy(refreshable2);
        View viewCreateErrorDot = UiComponents.createErrorDot(mainActivity);
        viewCreateErrorDot.setId(R.id.update_settings_about_dot);
        // The dot starts GONE and carries a fixed id, so other code can find it by id and show it
        // later.
        viewCreateErrorDot.setVisibility(8);
        this.dotView = viewCreateErrorDot;
        setOrientation(1);
        setBackgroundColor(mainActivity.getColor(R.color.surface_grouped));
        // Must stay last: ScreenBuilder receives this, so every field above must already be
        // assigned.
        addView(UiComponents.createScrollContainer(mainActivity, 16, new ScreenBuilder(9, this, mainActivity)));
    }

    /**
     * The account row shows the signed-in phone (or the login prompt, which MenuItemClickListener
     * reads), and the about row's dot shows an available update.
     */
    public final void bindProfile(UserProfile profile, boolean updateAvailable) {
        boolean signedIn = profile.hasCredentials();
        this.loginButton.setText(signedIn ? profile.phone : "\u7acb\u5373\u767b\u5f55");
        this.loginHint.setText(signedIn ? "\u67e5\u770b\u8d26\u53f7\u4fe1\u606f" : "\u767b\u5f55/\u6ce8\u518c\u89e3\u9501\u81ea\u52a8\u8bb0\u724c\u529f\u80fd");
        this.dotView.setVisibility(updateAvailable ? 0 : 8);
    }

    /**
     * A divider follows each row unless last is true. Three rows with last set only on the third
     * get two dividers.
     */
    public static void addRow(LinearLayout linearLayout, int iconRes, String title, LinearLayout trailing, boolean last, Function0 onClick) {
        Context context = linearLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        linearLayout.addView(UiComponents.createRow(context, iconRes, title, null, trailing, onClick, 228));
        if (!last) {
            Context context2 = linearLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            linearLayout.addView(UiComponents.createDivider(context2));
        }
    }

    public static void addPlainRow(LinearLayout linearLayout, int iconRes, String title, Function0 onClick, int defaults) {
        // Bit 8 set means "last" was left at its default, so a divider follows the row.
        addRow(linearLayout, iconRes, title, null, (defaults & 8) == 0, onClick);
    }

    private final TextView getPreferredRegionValue() {
        return (TextView) preferredRegion$delegate.getValue();
    }

    private final TextView getServerEnvironmentValue() {
        return (TextView) serverEnvironment$delegate.getValue();
    }
}
