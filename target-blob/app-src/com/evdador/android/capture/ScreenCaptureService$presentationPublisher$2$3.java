package com.evdador.android.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** ScreenCaptureService::requestOverlayRender, bound to the service. */
public final class ScreenCaptureService$presentationPublisher$2$3 extends FunctionReferenceImpl implements Function0 {
    public ScreenCaptureService$presentationPublisher$2$3(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        ((ScreenCaptureService) this.receiver).requestOverlayRender();
        return Unit.INSTANCE;
    }
}
