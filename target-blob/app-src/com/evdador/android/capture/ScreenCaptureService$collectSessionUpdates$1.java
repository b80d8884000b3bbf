package com.evdador.android.capture;

import com.evdador.android.tracking.session.TrackerSession;
import com.evdador.android.tracking.session.TrackerSessionUpdate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the session's updates into the service until the service's scope ends. */
public final class ScreenCaptureService$collectSessionUpdates$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TrackerSession session;
    public final ScreenCaptureService service;
    public int label;

    public ScreenCaptureService$collectSessionUpdates$1(TrackerSession session, ScreenCaptureService service, Continuation<? super ScreenCaptureService$collectSessionUpdates$1> completion) {
        super(2, (Continuation) completion);
        this.session = session;
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ScreenCaptureService$collectSessionUpdates$1(this.session, this.service, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ScreenCaptureService$collectSessionUpdates$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                ScreenCaptureService service = this.service;
                FlowCollector collector = (update, continuation) -> {
                    service.onSessionUpdate((TrackerSessionUpdate) update);
                    return Unit.INSTANCE;
                };
                this.label = 1;
                if (this.session.getUpdates().collect(collector, this) == suspended) {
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
