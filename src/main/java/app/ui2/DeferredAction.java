/*
 * Runs one of several deferred UI actions, chosen by kind, with up to three untyped operands that
 * each branch casts to the types it expects. Kind 0 saves a customer-service QR code or explains
 * why it can't. Kind 1 copies task text, stores the task's id and start time, and starts the task.
 * Kind 2 launches one coroutine behind a boolean gate, kind 3 applies an orientation and closes
 * its sheet, and any other kind syncs a map of options with a selected set and redraws the option
 * views. Operands must arrive in the order the chosen branch casts them, or invoke fails with a
 * ClassCastException.
 */
package app.ui2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.view.View;

import app.config.OrientationSetter;
import app.rules.Direction;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.evdador.android.ui.DetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Operand order must match the branch chosen by kind; see the casts in invoke.
     */
    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 0 only; the parameters arrive as first, third, second and are stored under the matching
     * field names.
     */
    public DeferredAction(Ref.ObjectRef first, CustomerServiceController third, Ref.ObjectRef second) {
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0:
            Ref.ObjectRef stateRef = (Ref.ObjectRef)this.first;
            CustomerServiceController controller = (CustomerServiceController)this.third;
            Ref.ObjectRef dialogRef = (Ref.ObjectRef)this.second;
            ServiceQrView state = (ServiceQrView)stateRef.element;
            Bitmap bitmap = state.bitmap;
            if (bitmap != null) {
                Object dialog = dialogRef.element;
                // The dialog cell must be filled before this runs; otherwise an
                // uninitialized-property exception naming "dialog" is thrown.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }

                controller.saveQrCode(bitmap, (Dialog)dialog);
            } else if (state.loadFailed) {
                controller.showToast("二维码加载失败，请稍后重试");
            } else {
                controller.showToast("二维码加载中，请稍候");
            }

            return Unit.INSTANCE;
        case 1:
            JSONObject task = (JSONObject)this.first;
            DetailActivity activity = (DetailActivity)this.second;
            String source = (String)this.third;
            int flags = DetailActivity.INITIAL_STATE;
            String guide = task.optString("guide_copy");
            Intrinsics.checkNotNull(guide);
            // Blank or missing guide text is not copied to the clipboard.
            if (!StringsKt.isBlank(guide)) {
                activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("任务内容", guide));
            }

            // optLong gives 0 when "id" is absent. The id and start time are kept on the activity
            // and also written to the pending_actions preferences in mode 0, and apply() commits
            // that write asynchronously.
            activity.pendingTaskId = task.optLong("id");
            activity.taskStartedAt = System.currentTimeMillis();
            activity.getSharedPreferences("pending_actions", 0).edit().putLong("task_id", activity.pendingTaskId).putLong("task_started_at", activity.taskStartedAt).apply();
            activity.startTask(source);
            return Unit.INSTANCE;
        case 2:
            Ref.BooleanRef gate = (Ref.BooleanRef)this.first;
            DetailActivity detailActivity = (DetailActivity)this.second;
            View v = (View)this.third;
            int f = DetailActivity.INITIAL_STATE;
            // The gate is set before launching, so repeated calls launch at most one coroutine
            // until something sets it back to false.
            if (!gate.element) {
                gate.element = true;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new androidx.lifecycle.j0(detailActivity, gate, v, null, 4));
            }
            return Unit.INSTANCE;
        case 3:
            OrientationSetter presenter = (OrientationSetter)this.first;
            Direction direction = (Direction)this.second;
            BottomSheetDialog dialog = (BottomSheetDialog)this.third;
            // Used by the orientation confirmation button: the direction is applied first, then
            // the bottom sheet closes.
            presenter.apply(direction);
            dialog.dismiss();
            return Unit.INSTANCE;
        default:
            // Any kind other than 0 to 3 lands here, and SectionBuilder uses 4. Each existing key
            // becomes true only if it is in the selected set, and selected names missing from the
            // map are ignored. For example, keys {a,b} with selected {b,c} give a=false and
            // b=true.
            LinkedHashMap map = (LinkedHashMap)this.first;
            ArrayList views = (ArrayList)this.second;
            Set selected = (Set)this.third;
            Iterable keys = map.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            for (String key : (Iterable<String>)keys) {
                map.put(key, selected.contains(key));
            }
            // Every choice group view is redrawn so it reflects the updated map.
            int size = views.size();
            int i = 0;
            while (i < size) {
                Object view = views.get(i);
                i++;
                ((ChoiceGroupView)view).refreshSelection();
            }
            return Unit.INSTANCE;
        }
    }
}
