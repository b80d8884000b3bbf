package com.evdador.android.capture;

import com.evdador.android.inference.InferenceResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import tracking.state.TrackerStates;

/** TrackerStates::publishFrameMetrics, bound to TrackerStates.INSTANCE. */
public final class ScreenCaptureService$presentationPublisher$2$2 extends FunctionReferenceImpl implements Function2 {
    public ScreenCaptureService$presentationPublisher$2$2(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object result, Object framesProcessed) {
        ((TrackerStates) this.receiver).publishFrameMetrics((InferenceResult) result, ((Number) framesProcessed).longValue());
        return Unit.INSTANCE;
    }
}
