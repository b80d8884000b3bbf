package com.evdador.android.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import tracking.state.TrackerStates;
import tracking.state.TrackingSnapshot;

/** TrackerStates::publish, bound to TrackerStates.INSTANCE. */
public final class ScreenCaptureService$presentationPublisher$2$1 extends FunctionReferenceImpl implements Function1 {
    public ScreenCaptureService$presentationPublisher$2$1(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object snapshot) {
        ((TrackerStates) this.receiver).publish((TrackingSnapshot) snapshot);
        return Unit.INSTANCE;
    }
}
