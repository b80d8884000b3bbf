package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config.ActionClickListener;
import app.coroutines.sync.ViewBuilder;
import app.dispatch.DimensionHelpers;
import app.ui.builders.ScreenBuilder;
import app.widget.CodeInputView;
import app.listeners.CheckedChangeListener;
import app.ui.kit.StringHolder;
import app.ui.kit.UiComponents;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Login screen with the phone step. showPhoneStep discards all children and rebuilds the layout,
 * so view fields point at the newest build.
 */
public final class LoginView extends FrameLayout {

    public final LoginToolbar host;

    public LoginStep mode;

    public String phone;

    public boolean agreed;

    public final StringHolder phoneBuffer;

    public int countdownSeconds;

    public boolean phoneLoading;

    public boolean loginLoading;

    public CodeInputView phoneInput;

    public TextView resendView;

    public MaterialButton sendCodeButton;

    public MaterialButton loginButton;

    public MaterialCheckBox agreementBox;

    public LoginView(DetailActivity context, String str, LoginToolbar loginToolbar) {
        super(context);
        Intrinsics.checkNotNullParameter(str, "initialPhone");
        this.host = loginToolbar;
        this.mode = LoginStep.PHONE;
        StringBuilder sb = new StringBuilder();
        // Only digits are kept from the initial phone, at most 11, to match the field's length
        // filter and the 11-digit check. "138 0013 8000" becomes "13800138000".
        for (int i = 0; i < str.length(); i++) {
            char cCharAt = str.charAt(i);
            if (Character.isDigit(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        String strJ = StringsKt.take(sb.toString(), 11);
        this.phone = strJ;
        // Agreement starts accepted; the checkbox copies this flag when it is built.
        this.agreed = true;
        StringHolder stringHolder = new StringHolder();
        stringHolder.value = "";
        this.phoneBuffer = stringHolder;
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{context.getColor(R.color.surface_background), context.getColor(R.color.surface_grouped)}));
        showPhoneStep();
    }

    /**
     * The flag is updated even when no checkbox exists yet.
     */
    public final void setAgreementAccepted(boolean z) {
        this.agreed = z;
        MaterialCheckBox agreementCheckBox = this.agreementBox;
        if (agreementCheckBox != null) {
            agreementCheckBox.setChecked(z);
        }
    }

    /**
     * Loading changes both the enabled state and the label, so the button is refreshed each time.
     */
    public final void setLoginLoading(boolean z) {
        this.loginLoading = z;
        updateLoginButton();
    }

    public final void setPhoneLoading(boolean z) {
        this.phoneLoading = z;
        updateSendButton();
    }

    // Clears the entered verification code.
    public final void clearCode() {
        CodeInputView predictionOverlayView = this.phoneInput;
        if (predictionOverlayView != null) {
            AppCompatEditText input = predictionOverlayView.input;
            // The code is only reset when it differs, so an empty field gets no redundant
            // text-change callbacks.
            String code = StringsKt.take(new StringBuilder().toString(), 6);
            if (!code.equals(predictionOverlayView.getCode())) {
                input.setText(code);
                input.setSelection(code.length());
            }
        }
    }

    public final void updateLoginButton() {
        MaterialButton materialButton = this.loginButton;
        if (materialButton == null) {
            return;
        }
        CodeInputView predictionOverlayView = this.phoneInput;
        boolean z = false;
        // Login needs exactly 6 code characters and no login in progress.
        if (predictionOverlayView != null && predictionOverlayView.getCode().length() == 6 && !this.loginLoading) {
            z = true;
        }
        materialButton.setEnabled(z);
        materialButton.setText(this.loginLoading ? "正在登录…" : "登录");
        UiComponents.applyButtonTone(materialButton, z ? ButtonStyle.DARK : ButtonStyle.MUTED);
    }

    /**
     * Resets loginLoading but keeps phoneLoading. The host is notified only after the whole layout
     * exists.
     */
    public final void showPhoneStep() {
        this.mode = LoginStep.PHONE;
        this.loginLoading = false;
        removeAllViews();
        Context context = getContext();
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setClipToPadding(false);
        Context context2 = getContext();
        FrameLayout frameLayout = new FrameLayout(context2);
        scrollView.addView(frameLayout, new FrameLayout.LayoutParams(-1, -2));
        addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        // Orientation 2 is landscape.
        boolean z = getResources().getConfiguration().orientation == 2;
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        // The card is 820 dp wide in landscape or 400 dp in portrait, capped at screen width minus
        // 48 dp. On a 360 dp portrait screen that is min(400, 312) = 312 dp.
        int iH = UiComponents.dpToPx(context3, z ? 820 : 400);
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        int iH2 = UiComponents.dpToPx(context4, getResources().getConfiguration().screenWidthDp);
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        int iH3 = iH2 - UiComponents.dpToPx(context5, 48);
        Context context6 = getContext();
        LinearLayout linearLayout = new LinearLayout(context6);
        // Vertical in portrait; in landscape the header and form sit side by side.
        linearLayout.setOrientation(z ^ true ? 1 : 0);
        // 17 is CENTER, 1 is CENTER_HORIZONTAL.
        linearLayout.setGravity(z ? 17 : 1);
        Context context7 = linearLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
        linearLayout.setPadding(0, UiComponents.dpToPx(context7, z ? 20 : 32), 0, DimensionHelpers.dp(linearLayout, "getContext(...)", 32));
        // Gravity 49 is TOP | CENTER_HORIZONTAL.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iH <= iH3 ? iH : iH3, -2, 49);
        frameLayout.addView(linearLayout, layoutParams);
        Context context8 = getContext();
        LinearLayout linearLayout2 = new LinearLayout(context8);
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(1);
        Context context9 = linearLayout2.getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
        linearLayout2.addView(UiComponents.createAppLogo(context9, 80));
        Context context10 = linearLayout2.getContext();
        Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
        TextView textViewO = UiComponents.createText(context10, "欢迎回来", 28.0f, R.color.text_primary, true);
        textViewO.setGravity(17);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = DimensionHelpers.dp(linearLayout2, "getContext(...)", 24);
        linearLayout2.addView(textViewO, layoutParams2);
        Context context11 = linearLayout2.getContext();
        Intrinsics.checkNotNullExpressionValue(context11, "getContext(...)");
        TextView textViewP = UiComponents.createStyledText(context11, "登录以使用超级记牌器", 16.0f, R.color.text_secondary, 8);
        textViewP.setGravity(17);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.topMargin = DimensionHelpers.dp(linearLayout2, "getContext(...)", 8);
        linearLayout2.addView(textViewP, layoutParams3);
        Context context12 = getContext();
        LinearLayout linearLayout3 = new LinearLayout(context12);
        linearLayout3.setOrientation(1);
        Context context13 = linearLayout3.getContext();
        Intrinsics.checkNotNullExpressionValue(context13, "getContext(...)");
        linearLayout3.addView(UiComponents.createText(context13, "手机号", 14.0f, R.color.text_secondary, true));
        Context context14 = linearLayout3.getContext();
        AppCompatEditText editField = new AppCompatEditText(context14, null, 0);
        editField.setContentDescription("手机号");
        editField.setHint("请输入手机号");
        editField.setTextSize(16.0f);
        Context context15 = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context15, "getContext(...)");
        editField.setTextColor(context15.getColor(R.color.text_primary));
        Context context16 = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context16, "getContext(...)");
        editField.setHintTextColor(context16.getColor(R.color.text_tertiary));
        editField.setSingleLine(true);
        // Input type 3 is TYPE_CLASS_PHONE.
        editField.setInputType(3);
        editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        Context context17 = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context17, "getContext(...)");
        int iH4 = UiComponents.dpToPx(context17, 16);
        Context context18 = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context18, "getContext(...)");
        editField.setPadding(iH4, 0, UiComponents.dpToPx(context18, 16), 0);
        Drawable drawableA = ContextCompat.getDrawable(editField.getContext(), R.drawable.ic_md_phone);
        // The icon is mutated before tinting so the tint stays off other users of the same
        // drawable. With no drawable, the field shows no icon.
        if (drawableA != null && (drawableA = drawableA.mutate()) != null) {
            Context context19 = editField.getContext();
            Intrinsics.checkNotNullExpressionValue(context19, "getContext(...)");
            int iH5 = UiComponents.dpToPx(context19, 18);
            Context context20 = editField.getContext();
            Intrinsics.checkNotNullExpressionValue(context20, "getContext(...)");
            drawableA.setBounds(0, 0, iH5, UiComponents.dpToPx(context20, 18));
            Context context21 = editField.getContext();
            Intrinsics.checkNotNullExpressionValue(context21, "getContext(...)");
            drawableA.setTint(context21.getColor(R.color.text_secondary));
        }
        editField.setCompoundDrawables(drawableA, null, null, null);
        Context context22 = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context22, "getContext(...)");
        editField.setCompoundDrawablePadding(UiComponents.dpToPx(context22, 12));
        Context context23 = editField.getContext();
        Intrinsics.checkNotNullExpressionValue(context23, "getContext(...)");
        editField.setBackground(UiComponents.buildBackgroundWithDefaults(context23, 10, 0, null, 14));
        editField.setOnFocusChangeListener(new FocusStyler(editField, drawableA));
        // Text is set before the watcher is attached, so the initial phone doesn't trigger the
        // change callback.
        editField.setText(this.phone);
        CharSequence text = editField.getText();
        editField.setSelection(text != null ? text.length() : 0);
        ScreenBuilder inputCallback = new ScreenBuilder(7, editField, this);
        editField.addTextChangedListener(new TextWatcherListener(inputCallback));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, DimensionHelpers.dp(linearLayout3, "getContext(...)", 52));
        layoutParams4.topMargin = DimensionHelpers.dp(linearLayout3, "getContext(...)", 8);
        linearLayout3.addView(editField, layoutParams4);
        Context context24 = linearLayout3.getContext();
        LinearLayout linearLayout4 = new LinearLayout(context24);
        linearLayout4.setOrientation(0);
        // 48 is Gravity.TOP, which lines the box up with the first text line.
        linearLayout4.setGravity(48);
        MaterialCheckBox agreementCheckBox = new MaterialCheckBox(linearLayout3.getContext(), null);
        agreementCheckBox.setContentDescription("同意用户协议与隐私政策");
        agreementCheckBox.setChecked(this.agreed);
        // Minimum sizes are cleared so the box fits its 24 x 24 dp slot.
        agreementCheckBox.setMinWidth(0);
        agreementCheckBox.setMinimumWidth(0);
        agreementCheckBox.setMinHeight(0);
        agreementCheckBox.setMinimumHeight(0);
        // Order matters: the empty state set matches every state, so the checked entry must come
        // first.
        int[][] iArr = {new int[]{android.R.attr.state_checked}, new int[0]};
        Context context25 = agreementCheckBox.getContext();
        Intrinsics.checkNotNullExpressionValue(context25, "getContext(...)");
        Context context26 = agreementCheckBox.getContext();
        Intrinsics.checkNotNullExpressionValue(context26, "getContext(...)");
        agreementCheckBox.setButtonTintList(new ColorStateList(iArr, new int[]{context25.getColor(R.color.brand_primary), context26.getColor(R.color.text_tertiary)}));
        Context context27 = agreementCheckBox.getContext();
        Intrinsics.checkNotNullExpressionValue(context27, "getContext(...)");
        agreementCheckBox.setButtonIconTintList(ColorStateList.valueOf(context27.getColor(R.color.on_brand_primary)));
        // The listener is attached after setChecked, so the initial state doesn't fire it.
        agreementCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        this.agreementBox = agreementCheckBox;
        linearLayout4.addView(agreementCheckBox, new LinearLayout.LayoutParams(DimensionHelpers.dp(linearLayout3, "getContext(...)", 24), DimensionHelpers.dp(linearLayout3, "getContext(...)", 24)));
        Context context28 = getContext();
        Intrinsics.checkNotNullExpressionValue(context28, "getContext(...)");
        // Kind 3 sends tapped agreement links to the host's activity.
        TextView textViewQ = UiComponents.createAgreementText(context28, "我已阅读并同意", "和", 14.0f, new CallbackAdapter(1, this.host, LoginToolbar.class, "onOpenUrl", "onOpenUrl(Ljava/lang/String;)V", 0, 0, 3));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, -2, 1.0f);
        Context context29 = linearLayout3.getContext();
        Intrinsics.checkNotNullExpressionValue(context29, "getContext(...)");
        layoutParams5.setMarginStart(UiComponents.dpToPx(context29, 8));
        linearLayout4.addView(textViewQ, layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams6.topMargin = DimensionHelpers.dp(linearLayout3, "getContext(...)", 18);
        linearLayout3.addView(linearLayout4, layoutParams6);
        Context context30 = linearLayout3.getContext();
        Intrinsics.checkNotNullExpressionValue(context30, "getContext(...)");
        MaterialButton materialButtonC = UiComponents.createDarkButton(context30, "发送验证码", new PhoneLoginClick(this, 0));
        Context context31 = materialButtonC.getContext();
        Intrinsics.checkNotNullExpressionValue(context31, "getContext(...)");
        materialButtonC.setMinHeight(UiComponents.dpToPx(context31, 52));
        Context context32 = materialButtonC.getContext();
        Intrinsics.checkNotNullExpressionValue(context32, "getContext(...)");
        materialButtonC.setCornerRadius(UiComponents.dpToPx(context32, 10));
        this.sendCodeButton = materialButtonC;
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, DimensionHelpers.dp(linearLayout3, "getContext(...)", 52));
        layoutParams7.topMargin = DimensionHelpers.dp(linearLayout3, "getContext(...)", 18);
        linearLayout3.addView(materialButtonC, layoutParams7);
        // This must follow the sendCodeButton assignment, or it returns before doing anything.
        updateSendButton();
        if (z) {
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            Context context33 = getContext();
            Intrinsics.checkNotNullExpressionValue(context33, "getContext(...)");
            layoutParams8.setMarginEnd(UiComponents.dpToPx(context33, 36));
            // 16 is CENTER_VERTICAL.
            layoutParams8.gravity = 16;
            linearLayout.addView(linearLayout2, layoutParams8);
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams9.gravity = 16;
            linearLayout.addView(linearLayout3, layoutParams9);
        } else {
            linearLayout.addView(linearLayout2);
            LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, -2);
            Context context34 = getContext();
            Intrinsics.checkNotNullExpressionValue(context34, "getContext(...)");
            layoutParams10.topMargin = UiComponents.dpToPx(context34, 24);
            linearLayout.addView(linearLayout3, layoutParams10);
        }
        this.host.setStep(this.mode);
    }

    /**
     * The code step: the code boxes, the login button and the resend link. Like showPhoneStep it
     * discards all children, and the host is told the step once the layout exists.
     */
    public final void showCodeStep() {
        this.mode = LoginStep.VERIFICATION_CODE;
        this.loginLoading = false;
        removeAllViews();
        Context context = getContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        int iH = UiComponents.dpToPx(context, 24);
        linearLayout.setPadding(iH, UiComponents.dpToPx(context, 32), iH, iH);
        linearLayout.addView(UiComponents.createText(context, "输入验证码", 28.0f, R.color.text_primary, true));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = UiComponents.dpToPx(context, 8);
        linearLayout.addView(UiComponents.createStyledText(context, "验证码已发送至 " + this.phone, 16.0f, R.color.text_secondary, 8), layoutParams);
        CodeInputView codeInputView = new CodeInputView(context, new ViewBuilder(3, this));
        codeInputView.setOnClickListener(new ActionClickListener(11, codeInputView));
        this.phoneInput = codeInputView;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, UiComponents.dpToPx(context, 52));
        layoutParams2.topMargin = iH;
        linearLayout.addView(codeInputView, layoutParams2);
        MaterialButton materialButton = UiComponents.createDarkButton(context, "登录", new PhoneLoginClick(this, 1));
        materialButton.setCornerRadius(UiComponents.dpToPx(context, 10));
        this.loginButton = materialButton;
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, UiComponents.dpToPx(context, 52));
        layoutParams3.topMargin = UiComponents.dpToPx(context, 18);
        linearLayout.addView(materialButton, layoutParams3);
        updateLoginButton();
        TextView textView = UiComponents.createStyledText(context, "", 14.0f, R.color.text_secondary, 8);
        this.resendView = textView;
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams4.topMargin = UiComponents.dpToPx(context, 16);
        linearLayout.addView(textView, layoutParams4);
        updateResendLink();
        addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
        this.host.setStep(this.mode);
        codeInputView.focusInput();
    }

    // Shows the resend countdown, or a clickable resend link once it has run out.
    public final void updateResendLink() {
        TextView textView = this.resendView;
        if (textView == null) {
            return;
        }
        int seconds = this.countdownSeconds;
        // While the countdown is above zero the link is grey, not clickable and has no listener.
        // Zero or below makes it clickable.
        if (seconds > 0) {
            textView.setText("重新发送验证码(" + seconds + "s)");
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textView.setTextColor(context.getColor(R.color.text_secondary));
            textView.setClickable(false);
            textView.setOnClickListener(null);
            return;
        }
        textView.setText("重新发送验证码");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setTextColor(context.getColor(R.color.link_accent));
        textView.setClickable(true);
        textView.setOnClickListener(new ActionClickListener(9, this));
    }

    public final void updateSendButton() {
        MaterialButton materialButton = this.sendCodeButton;
        if (materialButton == null) {
            return;
        }
        // Sending needs exactly 11 characters and no request in progress.
        boolean z = this.phone.length() == 11 && !this.phoneLoading;
        materialButton.setEnabled(z);
        materialButton.setText(this.phoneLoading ? "加载中…" : "发送验证码");
        UiComponents.applyButtonTone(materialButton, z ? ButtonStyle.DARK : ButtonStyle.MUTED);
    }
}
