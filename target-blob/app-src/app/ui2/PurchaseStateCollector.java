package app.ui2;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import app.payment.ClosedResult;
import app.payment.PendingOrderStatus;
import app.payment.PurchaseSucceeded;
import app.ui.kit.UiComponents;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Objects;

/**
 * Handles each purchase result. The paywall sheet is always closed first. Success then shows a
 * confirmation dialog, and a closed order shows its status as a message.
 */
public final class PurchaseStateCollector implements FlowCollector {
    public final DetailActivity activity;

    public PurchaseStateCollector(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PendingOrderStatus value = (PendingOrderStatus) obj;
        DetailActivity activity = this.activity;
        PaywallSheet sheet = activity.paywallSheet;
        // The sheet's dialog and both sheet references are cleared, so no closed sheet stays
        // attached to the activity.
        if (sheet != null) {
            AppCompatDialog dialog = sheet.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            sheet.dialog = null;
        }
        activity.paywallSheet = null;
        if (Objects.equals(value, PurchaseSucceeded.INSTANCE)) {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.iconView = UiComponents.createIcon(activity, R.drawable.ic_vip_crown, 24, R.color.vip_gold);
            builder.title = "购买成功";
            builder.message = "会员权益已同步。";
            DialogBuilder.addPrimaryButton$default(builder, "完成", null, 6);
            builder.defaultAction = new DetailAction(activity, 14);
            builder.show();
        } else {
            // Any other result type throws.
            if (!(value instanceof ClosedResult)) {
                throw new NoWhenBranchMatchedException();
            }
            // The messages follow the declaration order of the status enum, so reordering its
            // constants changes which text is shown.
            int ordinal = ((ClosedResult) value).status.ordinal();
            String message;
            if (ordinal == 0) {
                message = "待支付";
            } else if (ordinal == 1) {
                message = "已支付";
            } else if (ordinal == 2) {
                message = "订单已过期";
            } else if (ordinal == 3) {
                message = "支付失败";
            } else if (ordinal == 4) {
                message = "订单已退款";
            } else {
                throw new NoWhenBranchMatchedException();
            }
            activity.showToast(message);
        }
        return Unit.INSTANCE;
    }

    /**
     * Two collectors are equal when they wrap equal activities.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof FlowCollector) && (other instanceof PurchaseStateCollector)) {
            return Intrinsics.areEqual(this.activity, ((PurchaseStateCollector) other).activity);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines the activity's hash with fixed constants, matching equals, which
        // compares only the activity.
        int receiverHash = this.activity.hashCode() * 31;
        return (((((DetailActivity.class.hashCode() + receiverHash) * 31 - 1294894895) * 31 + 1574798649) * 31 + 1237) * 31 + 2)
                * 31 + 2;
    }
}
