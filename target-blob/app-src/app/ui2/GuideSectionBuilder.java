package app.ui2;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.dispatch.DialogMethodReference;
import app.ui.kit.UiComponents;
import com.evdador.android.ui.DetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GuideSectionBuilder implements Function1 {
    public final DetailActivity activity;
    public final boolean overlayEnabled;
    public final boolean shareProtectionEnabled;

    public GuideSectionBuilder(DetailActivity detailActivity, boolean overlayEnabled, boolean shareProtectionEnabled) {
        this.activity = detailActivity;
        this.overlayEnabled = overlayEnabled;
        this.shareProtectionEnabled = shareProtectionEnabled;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout screenScroll = (LinearLayout) obj;
        int flags = DetailActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(screenScroll, "$this$screenScroll");
        DetailActivity detailActivity = this.activity;
        // The first card is handed overlayEnabled as given.
        DialogMethodReference overlayGuide = new DialogMethodReference(0, detailActivity, DetailActivity.class, "showOverlayGuide", "showOverlayGuide()V", 0, 0, 4);
        MaterialCardView createCard = UiComponents.createCard(detailActivity, 16, new DetailCardBuilder(detailActivity, this.overlayEnabled, "没有它，记牌结果无法显示在游戏上层。", "去开启", overlayGuide, "悬浮窗权限", "必需"));
        UiComponents.applyVerticalMargins(createCard, 0, 1);
        screenScroll.addView(createCard);
        // The second card is handed the inverse flag, so it receives true when share protection is
        // off.
        boolean shareProtectionOff = !this.shareProtectionEnabled;
        DialogMethodReference shareProtectionGuide = new DialogMethodReference(0, detailActivity, DetailActivity.class, "showShareProtectionGuide", "showShareProtectionGuide()V", 0, 0, 5);
        // The cards are added in order, so the overlay card always appears above the
        // share-protection card.
        screenScroll.addView(UiComponents.createCard(detailActivity, 16, new DetailCardBuilder(detailActivity, shareProtectionOff, "因当前系统特性，微信界面会被视为隐私应用，被限制录屏，导致小程序无法正常录屏，可能无法正常记牌。", "去关闭", shareProtectionGuide, "屏幕共享防护", "影响微信小程序")));
        return Unit.INSTANCE;
    }
}
