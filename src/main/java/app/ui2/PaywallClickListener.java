/*
 * Routes paywall clicks by type: 0 buys the selected plan, 1 finishes the activity, and any other
 * value shows loading and launches a coroutine on the activity's lifecycle scope with its paywall
 * view. Buying finds the plan whose id matches the host's selected id, requires a logged-in
 * profile and an idle orders flow, marks the paywall as paying, then launches the purchase
 * coroutine with the plan and the chosen payment option.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.api.DialogCancelAction;
import app.payment.Option;
import app.payment.VipProduct;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Iterator;

public final class PaywallClickListener implements View.OnClickListener {
    public final int type;
    public final VipPaywallView host;

    public PaywallClickListener(VipPaywallView host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // A click while a payment is in progress is ignored.
                if (!this.host.paying) {
                    Iterator iterator = this.host.plans.iterator();
                    VipProduct vipProduct;
                    while (true) {
                        // Linear search; a null selected id or no matching plan leaves vipProduct
                        // null, and the click then does nothing.
                        if (!iterator.hasNext()) {
                            vipProduct = null;
                            break;
                        }
                        VipProduct it = (VipProduct) iterator.next();
                        Integer selectedPlanId = this.host.selectedPlanId;
                        if (selectedPlanId != null && it.id == selectedPlanId.intValue()) {
                            vipProduct = it;
                            break;
                        }
                    }
                    VipProduct plan = vipProduct;
                    if (plan == null) {
                        return;
                    }
                    DetailActivity holder = this.host.listener;
                    // selectedPlan holds the payment Option, not the product; the product comes
                    // from the search above.
                    Option method = this.host.selectedPlan;
                    DetailActivity activity = holder;
                    // Purchases are bound to the account, so a login is required first
                    if (!activity.config().account.profile.getValue().hasCredentials()) {
                        // Without credentials only a dialog with cancel and login buttons is shown
                        // and no purchase starts, so the user must click again after logging in.
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogBuilder.setIconRes$default(builder, R.drawable.ic_md_account_circle);
                        builder.title = "请先登录";
                        builder.message = "会员权益将绑定到您的手机号，登录后即可购买。";
                        builder.addSecondaryButton("取消", new DialogCancelAction(7));
                        DialogBuilder.addPrimaryButton$default(builder, "去登录", new DetailAction(activity, 12), 2);
                        builder.show();
                        return;
                    }
                    // While the orders busy flag is true the click is dropped before paying is
                    // set.
                    if (activity.config().orders.getBusyFlow().getValue()) {
                        return;
                    }
                    VipPaywallView paywallView = activity.vipView;
                    if (paywallView != null) {
                        paywallView.setPaying(true);
                    }
                    // The coroutine is tied to the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (Function2) new androidx.lifecycle.j0(activity, plan, method, null, 5));
                    return;
                }
                return;
            case 1:
                this.host.listener.finish();
                return;
            default: {
                DetailActivity activity = this.host.listener;
                VipPaywallView paywallView = activity.vipView;
                if (paywallView != null) {
                    // Loading is shown and the coroutine launched only when the activity has a
                    // paywall view; otherwise the click does nothing.
                    paywallView.showLoading();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new androidx.lifecycle.ScreenCoroutine(activity, paywallView, null, 6));
                }
                return;
            }
        }
    }
}
