package app.ui2;

import android.widget.LinearLayout;

import com.evdador.android.ui.DetailActivity;

import coroutines.ContextContinuationImpl;

/**
 * Continuation for DetailActivity.loadPanel. Its fields carry the function's state and its layout
 * across a suspension.
 */
public final class DetailSetupContinuation extends ContextContinuationImpl {
    public final /* synthetic */ DetailActivity activity;
    public LinearLayout panel;
    public Object result;
    public int state;

    public DetailSetupContinuation(DetailActivity detailActivity, ContextContinuationImpl continuation) {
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
        return DetailActivity.loadPanel(this.activity, null, this);
    }
}
