package com.evdador.android.tracking.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

/**
 * This is a cancellation handler: when the awaiting coroutine is cancelled, the OkHttp call is
 * cancelled too.
 */
final class TrackerControlPlaneClientKt$await$2$1 implements Function1 {
    public final Call call;

    public TrackerControlPlaneClientKt$await$2$1(Call call) {
        this.call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        this.call.cancel();
        return Unit.INSTANCE;
    }
}
