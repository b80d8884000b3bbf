/*
 * Starts a submission from DetailActivity without blocking. invoke checks that the key, payload
 * and completion are non-null, then launches an ActivityCoroutine carrying the activity, key,
 * payload, this handler's label and the completion on the activity's lifecycle scope, and returns
 * Unit at once. Because the job runs on the lifecycle scope, it is cancelled when the activity is
 * destroyed.
 */
package app.ui2;

import com.evdador.android.ui.DetailActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The three arguments must be a String key, a String payload and a Function2 completion. Any other
 * type fails the casts below.
 */
public final class SubmitHandler implements Function3 {

    public final DetailActivity activity;

    public final String label;

    public SubmitHandler(DetailActivity detailActivity, String str) {
        this.activity = detailActivity;
        this.label = str;
    }

    @Override
    public final Object invoke(Object serializable, Object obj, Object obj2) {
        String str = (String) serializable;
        String str2 = (String) obj;
        Function2 complete = (Function2) obj2;
        int flags = DetailActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "payload");
        Intrinsics.checkNotNullParameter(complete, "complete");
        // Launches with an empty context and DEFAULT start, so the coroutine runs on the lifecycle
        // scope's own dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.ActivityCoroutine(this.activity, str, str2, this.label, complete, null));
        return Unit.INSTANCE;
    }
}
