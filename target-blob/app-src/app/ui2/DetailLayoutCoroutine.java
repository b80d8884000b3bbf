package app.ui2;

import android.widget.LinearLayout;

import com.evdador.android.ui.DetailActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The task list's reload coroutine (MultiAction 3, the error view's 重新加载): loads the tasks into
 * its panel again.
 */
public final class DetailLayoutCoroutine extends SuspendLambda implements Function2 {
    public final DetailActivity activity;
    public final LinearLayout panel;
    public int label;

    public DetailLayoutCoroutine(DetailActivity activity, LinearLayout panel, Continuation continuation, int kind) {
        super(2, continuation);
        this.activity = activity;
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
}
