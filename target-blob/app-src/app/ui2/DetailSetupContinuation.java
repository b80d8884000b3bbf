package app.ui2;

import android.widget.LinearLayout;

import com.evdador.android.ui.DetailActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DetailActivity.loadTasks. Its fields carry the function's state and its layout
 * across a suspension.
 */
public final class DetailSetupContinuation extends ContinuationImpl {
    public final /* synthetic */ DetailActivity activity;
    public LinearLayout panel;
    public Object result;
    public int state;

    public DetailSetupContinuation(DetailActivity detailActivity, Continuation continuation) {
        super(continuation);
        this.activity = detailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // store the result, flag the resume and re-enter the suspended function
        this.result = obj;
        // The top bit marks a resumed call while the lower bits keep the label, which is why this
        // is an OR and not an assignment.
        this.state |= Integer.MIN_VALUE;
        return DetailActivity.loadTasks(this.activity, null, this);
    }
}
