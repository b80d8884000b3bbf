package com.evdador.android.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * ScreenCaptureService::rememberDetectorModelKey, bound to the service: the tracking session hands
 * the model key of its lease to it.
 */
public final class ScreenCaptureService$startCapture$5$1$2 extends FunctionReferenceImpl implements Function1 {
    public ScreenCaptureService$startCapture$5$1$2(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object key) {
        ((ScreenCaptureService) this.receiver).rememberDetectorModelKey((String) key);
        return Unit.INSTANCE;
    }
}
