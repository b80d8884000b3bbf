package com.evdador.android.tracking.network;

import java.io.IOException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TrackerControlPlaneClientKt$await$2$2 implements Callback {
    public final CancellableContinuation continuation;

    public TrackerControlPlaneClientKt$await$2$2(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        CancellableContinuation cancellableContinuation = this.continuation;
        // A cancelled continuation is not resumed, and the failure is dropped.
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(response);
        } else {
            response.close();
        }
    }
}
