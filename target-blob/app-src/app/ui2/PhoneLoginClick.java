package app.ui2;

import android.widget.TextView;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import app.ui.kit.UiComponents;
import app.widget.CodeInputView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Type 0 requests a login code for the typed phone number, and any other type submits the entered
 * code.
 */
public final class PhoneLoginClick implements Function0 {
    public final int type;
    public final LoginView host;

    public PhoneLoginClick(LoginView host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Only an 11-character phone number is accepted, and not while a code request is
                // still loading.
                if (!this.host.phoneLoading && this.host.phone.length() == 11) {
                    LoginToolbar loginHost = this.host.host;
                    String phone = this.host.phone;
                    boolean agreed = this.host.agreed;
                    DetailActivity activity = loginHost.activity;
                    // With the terms accepted, the code is requested at once. Otherwise the terms
                    // dialog opens only the first time, because termsDialogShown is never reset
                    // here; later taps without agreement do nothing.
                    if (agreed) {
                        activity.showPuzzleDialog(phone);
                    } else if (!activity.termsDialogShown) {
                        // Ask for consent to the terms once before the code is requested
                        activity.termsDialogShown = true;
                        CallbackAdapter openUrl = new CallbackAdapter(1, activity, DetailActivity.class,
                                "openUrl", "openUrl(Ljava/lang/String;)V", 0, 0, 2);
                        // The agree action receives the phone number so that it can continue the
                        // login after consent.
                        PhoneCodeAction agreeAction = new PhoneCodeAction(0, activity, phone);
                        DetailAction dismissAction = new DetailAction(activity, 7);
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogBuilder.setIconRes$default(builder, R.drawable.ic_md_description);
                        builder.title = "服务条款";
                        builder.message = "请阅读并同意以下条款后继续登录";
                        TextView view = UiComponents.createAgreementText(activity, "", " 和 ", 15.0F, openUrl);
                        view.setGravity(17);
                        DialogBuilder.setCustomView$default(builder, view, 6);
                        DialogBuilder.addPrimaryButton$default(builder, "同意并继续", agreeAction, 2);
                        DialogBuilder.addTextButton$default(builder, "取消");
                        builder.defaultAction = dismissAction;
                        builder.show();
                    }
                }
                return Unit.INSTANCE;
            default: {
                String str;
                CodeInputView it = this.host.phoneInput;
                if (it != null) {
                    str = it.getCode();
                } else {
                    str = null;
                }
                // A missing input view counts as empty text, so the length check below fails and
                // nothing is submitted.
                if (str == null) {
                    str = "";
                }
                // Only a complete 6-character code is submitted, and never while a login is
                // loading.
                if (str.length() == 6 && !this.host.loginLoading) {
                    this.host.host.submitVerification(str);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
