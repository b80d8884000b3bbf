package app.ui2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.LinearLayout;

import app.config.DialogActionListener;
import app.dialog.ActiveDialogHolder;
import app.payment.PendingOrder;
import app.ui.toast.InstallAction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import com.evdador.android.ui.DetailActivity;
import app.settings.ContactInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Behaviour is selected by kind, and first and second are cast to the types that the chosen branch
 * expects.
 */
public final class MultiAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0:
            CustomerServiceController controller = (CustomerServiceController)this.first;
            ContactInfo contact = (ContactInfo)this.second;
            controller.activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("微信号", contact.wechatId));
            // The id is copied first, so the toast only reports the copy when WeChat could not be
            // opened.
            if (!controller.openWeChat()) {
                controller.showToast("已复制微信号");
            }

            return Unit.INSTANCE;
        case 1:
            CustomerServiceController serviceController = (CustomerServiceController)this.first;
            Ref.ObjectRef dialogRef = (Ref.ObjectRef)this.second;
            ActiveDialogHolder stateHolder = serviceController.stateHolder;
            Object dialogValue = dialogRef.element;
            // Throws if the dialog holder was never assigned.
            if (dialogValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }

            Dialog shownDialog = (Dialog)dialogValue;
            // The holder is cleared only if it still points at this dialog, so a newer dialog
            // registered there is left alone.
            if (stateHolder.dialog == shownDialog) {
                stateHolder.dialog = null;
            }

            return Unit.INSTANCE;
        case 2:
            DetailActivity activity = (DetailActivity)this.first;
            PendingOrder order = (PendingOrder)this.second;
            int f2 = DetailActivity.INITIAL_STATE;
            activity.handlePayResult(order);
            return Unit.INSTANCE;
        case 3:
            DetailActivity detailActivity = (DetailActivity)this.first;
            LinearLayout content = (LinearLayout)this.second;
            int f = DetailActivity.INITIAL_STATE;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailLayoutCoroutine(detailActivity, content, null, 0));
            return Unit.INSTANCE;
        // Marks every key true (the "loose" choice) and redraws all group views. Keys absent from
        // the map are never added.
        case 4:
            LinkedHashMap map = (LinkedHashMap)this.first;
            ArrayList views = (ArrayList)this.second;
            Iterable keys = map.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            for (String key : (Iterable<String>)keys) {
                map.put(key, Boolean.TRUE);
            }
            int size = views.size();
            int i = 0;
            while (i < size) {
                Object view = views.get(i);
                i++;
                ((ChoiceGroupView)view).refreshSelection();
            }
            return Unit.INSTANCE;
        case 5:
            Function0 callback = (Function0)this.first;
            Dialog dialog = (Dialog)this.second;
            // The callback runs while the dialog is still showing, and the dismiss comes after it.
            callback.invoke();
            dialog.dismiss();
            return Unit.INSTANCE;
        case 6:
            Action action2 = (Action)this.first;
            Dialog dialog2 = (Dialog)this.second;
            // Here the order is reversed: a dismissing action closes the dialog before run is
            // invoked.
            if (action2.dismisses) {
                dialog2.dismiss();
            }

            action2.run.invoke();
            return Unit.INSTANCE;
        // Kinds 7 and 8 behave identically: dismiss the held dialog, then run the install action.
        case 7:
            Ref.ObjectRef holder2 = (Ref.ObjectRef)this.first;
            InstallAction action3 = (InstallAction)this.second;
            Object dialogValue2 = holder2.element;
            if (dialogValue2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            ((Dialog)dialogValue2).dismiss();
            action3.invoke();
            return Unit.INSTANCE;
        case 8:
            Ref.ObjectRef holder = (Ref.ObjectRef)this.first;
            InstallAction action = (InstallAction)this.second;
            Object dialogValue1 = holder.element;
            if (dialogValue1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            ((Dialog)dialogValue1).dismiss();
            action.invoke();
            return Unit.INSTANCE;
        // Kind 9 and above: dismiss first, then notify the listener. The holder must be set
        // beforehand.
        default:
            Ref.ObjectRef holder3 = (Ref.ObjectRef)this.first;
            DialogActionListener listener = (DialogActionListener)this.second;
            Object dialogValue3 = holder3.element;
            if (dialogValue3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            ((Dialog)dialogValue3).dismiss();
            listener.invoke();
            return Unit.INSTANCE;
        }
    }
}
