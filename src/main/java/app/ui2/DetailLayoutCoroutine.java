package app.ui2;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ErrorState;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The task list's load parts, chosen by kind: 0 is the reload coroutine that loads the tasks into
 * its panel again, 1 builds the error view of a failed load with its reload button.
 */
public final class DetailLayoutCoroutine extends SuspendLambda implements Function1, Function2 {
    public final int kind;
    public final DetailActivity activity;
    public final ErrorState result;
    public final LinearLayout panel;
    public int label;

    public DetailLayoutCoroutine(DetailActivity activity, LinearLayout panel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
        this.result = null;
        this.panel = panel;
    }

    public DetailLayoutCoroutine(DetailActivity activity, ErrorState result, LinearLayout panel, int kind) {
        super(2, null);
        this.kind = kind;
        this.activity = activity;
        this.result = result;
        this.panel = panel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DetailLayoutCoroutine(this.activity, this.panel, completion, 0);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DetailLayoutCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The second entry is the resume after loadTasks suspended.
        if (this.label == 0) {
            this.label = 1;
            Object loaded = DetailActivity.loadTasks(this.activity, this.panel, this);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout layout = (LinearLayout) obj;
        DetailActivity activity = this.activity;
        // 1 is CENTER_HORIZONTAL: the icon, the message and the button stack centred.
        layout.setGravity(1);
        layout.addView(UiComponents.createIcon(activity, R.drawable.ic_md_warning, 38, R.color.text_secondary));
        String message = this.result.message;
        TextView text = UiComponents.createStyledText(activity, message.trim().isEmpty() ? "任务加载失败" : message, 15.0f, R.color.text_secondary, 8);
        text.setGravity(17);
        text.setPadding(0, UiComponents.dpToPx(activity, 12), 0, UiComponents.dpToPx(activity, 16));
        layout.addView(text);
        layout.addView(UiComponents.createDarkButton(activity, "重新加载", new MultiAction(3, activity, this.panel)));
        return Unit.INSTANCE;
    }
}
