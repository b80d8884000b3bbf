package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.kit.UiComponents;
import kotlin.jvm.internal.Intrinsics;

/**
 * Id 0 opens "vip". Other ids open "login" or "account". Both first flash the row's foreground.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final LinearLayout layout;
    public final LoginPromptView screen;

    public MenuItemClickListener(LinearLayout LinearLayout, LoginPromptView loginPromptView, int i) {
        this.$r8$classId = i;
        this.layout = LinearLayout;
        this.screen = loginPromptView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                UiComponents.flashForeground(this.layout);
                this.screen.activity.navigate("vip");
                return;
            default:
                UiComponents.flashForeground(this.layout);
                LoginPromptView loginPromptView = this.screen;
                // Logged-out state is read from the button's text. This literal must match exactly
                // the text LoginPromptView sets when logged out, or every tap goes to "account".
                loginPromptView.activity.navigate(Intrinsics.areEqual(loginPromptView.loginButton.getText(), "立即登录") ? "login" : "account");
                return;
        }
    }
}
