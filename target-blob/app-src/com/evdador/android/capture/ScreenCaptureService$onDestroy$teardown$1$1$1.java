package com.evdador.android.capture;

import com.evdador.android.tracking.session.AuthoritativeTrackerSession;
import com.evdador.android.tracking.session.TrackerSession;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.TimeoutKt;

/**
 * The teardown TeardownTask blocks on: the session is closed and awaited, for at most 5 s, until it
 * has released its lease.
 */
public final class ScreenCaptureService$onDestroy$teardown$1$1$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ScreenCaptureService service;
    public int label;

    public ScreenCaptureService$onDestroy$teardown$1$1$1(ScreenCaptureService service, Continuation<? super ScreenCaptureService$onDestroy$teardown$1$1$1> completion) {
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ScreenCaptureService$onDestroy$teardown$1$1$1(this.service, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ScreenCaptureService$onDestroy$teardown$1$1$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                TrackerSession session = this.service.trackerSession;
                if (session == null) {
                    return Unit.INSTANCE;
                }
                session.close();
                Job closed = ((AuthoritativeTrackerSession) session).getClosed();
                this.label = 1;
                Function2<CoroutineScope, Continuation<? super Unit>, Object> awaitClosed = (scope, continuation) -> closed.join(continuation);
                if (TimeoutKt.withTimeoutOrNull(5000L, awaitClosed, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
