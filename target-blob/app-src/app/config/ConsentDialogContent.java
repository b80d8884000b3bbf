package app.config;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.MainActivity;
import com.evdador.android.R;

import app.ui.kit.UiComponents;
import app.ui2.ButtonStyle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a LinearLayout for the consent sheet. Kind 0 builds the decline/agree button row. Any
 * other kind builds the full body, which nests a kind-0 instance for its buttons.
 */
public final class ConsentDialogContent implements Function1 {

    public final int kind;
    public final MainActivity activity;
    public final BottomSheetDialog sheet;

    public ConsentDialogContent(int kind, MainActivity appCompatActivity, BottomSheetDialog sheet) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        final BottomSheetDialog sheet = this.sheet;
        final MainActivity activity = this.activity;
        LinearLayout linearLayout = (LinearLayout) obj;
        switch (i) {
            case 0:
                int i2 = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
                // ConsentDecisionAction kind 0 declines and kind 1 accepts, so the two buttons
                // must keep these kinds.
                final ConsentDecisionAction clock = new ConsentDecisionAction(0, activity, sheet);
                // Width 0 with weights 0.3/0.7 splits the free space 3:7. For example, a 310 dp
                // row minus the 10 dp margin leaves 300 dp, giving 90 dp and 210 dp.
                linearLayout.addView(UiComponents.createToneButton(activity, "不同意", ButtonStyle.PLAIN, clock), new LinearLayout.LayoutParams(0, UiComponents.dpToPx(activity, 50), 0.3f));
                MaterialButton button = UiComponents.createDarkButton(activity, "同意", new ConsentDecisionAction(1, activity, sheet));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UiComponents.dpToPx(activity, 50), 0.7f);
                params.setMarginStart(UiComponents.dpToPx(activity, 10));
                linearLayout.addView(button, params);
                return unit;
            default:
                int i3 = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                linearLayout.setPadding(UiComponents.dpToPx(activity, 20), UiComponents.dpToPx(activity, 18), UiComponents.dpToPx(activity, 20), UiComponents.dpToPx(activity, 18));
                final AdviceOverlay consentDecisionAction = new AdviceOverlay(activity, 2);
                linearLayout.addView(UiComponents.createHorizontalLayout(activity, consentDecisionAction));
                TextView textView = UiComponents.createText(activity, "欢迎使用超级记牌器！", 16.0f, R.color.text_primary, true);
                textView.setPadding(0, UiComponents.dpToPx(activity, 22), 0, 0);
                linearLayout.addView(textView);
                // This is the disclosure the user accepts. ConsentDecisionAction always stores
                // version 4, so changing the wording alone leaves the stored version unchanged.
                TextView textView2 = UiComponents.createStyledText(activity, "在您使用超级记牌器之前，我们想向您说明数据处理方式：原始游戏画面只在本机完成识别，不保存、不上传。记牌启动或运行失败时，客户端会自动上传 App/系统版本、设备型号、玩法配置、权限与运行阶段、稳定错误码、异常类型及不含异常原文的有限 App 栈帧；不会上传截图、录屏、牌面数据、账号凭证或模型密钥。断网时报告会在本机有界队列中临时保存，补报成功后删除。请您仔细阅读并作出选择。", 14.0f, R.color.text_secondary, 8);
                textView2.setPadding(0, UiComponents.dpToPx(activity, 8), 0, 0);
                linearLayout.addView(textView2);
                TextView textView3 = UiComponents.createText(activity, "重要说明", 15.0f, R.color.text_primary, true);
                textView3.setPadding(0, UiComponents.dpToPx(activity, 18), 0, 0);
                linearLayout.addView(textView3);
                TextView textView4 = UiComponents.createStyledText(activity, "超级记牌器不读取、不修改游戏数据或游戏网络封包。为在断线或进程意外终止后恢复，客户端会在设备本地以一个原子文件临时保存服务端加密的恢复数据及其后有界的结构化重放记录；停止记牌、退出登录或会话失效后会删除，不会保存截图或录屏。", 14.0f, 0, 12);
                textView4.setPadding(0, UiComponents.dpToPx(activity, 6), 0, 0);
                linearLayout.addView(textView4);
                TextView textView5 = UiComponents.createText(activity, "严禁将本软件用于赌博等非法场合；如发现违规行为，我们有权停止服务。", 13.0f, R.color.danger, true);
                textView5.setPadding(UiComponents.dpToPx(activity, 10), UiComponents.dpToPx(activity, 10), UiComponents.dpToPx(activity, 10), UiComponents.dpToPx(activity, 10));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(UiComponents.dpToPx(activity, 8));
                drawable.setColor(activity.getColor(R.color.danger_surface));
                textView5.setBackground(drawable);
                // -1/-2 are MATCH_PARENT/WRAP_CONTENT, so the warning box spans the width and fits
                // its text. The gap is a margin rather than padding so that the rounded background
                // starts below it.
                LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-1, -2);
                wrapParams.topMargin = UiComponents.dpToPx(activity, 12);
                linearLayout.addView(textView5, wrapParams);
                TextView textView6 = UiComponents.createStyledText(activity, "查看《隐私政策》与《用户协议》", 14.0f, R.color.text_secondary, 8);
                textView6.setPadding(0, UiComponents.dpToPx(activity, 14), 0, UiComponents.dpToPx(activity, 14));
                textView6.setClickable(true);
                // Reuses ActionClickListener kind 0, which opens the privacy page with
                // ACTION_VIEW.
                textView6.setOnClickListener(new ActionClickListener(0, activity));
                linearLayout.addView(textView6);
                // The buttons are added last so they sit below all of the text.
                linearLayout.addView(UiComponents.createHorizontalLayout(activity, new ConsentDialogContent(0, activity, sheet)));
                return unit;
        }
    }
}
