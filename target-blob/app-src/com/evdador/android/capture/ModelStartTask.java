package com.evdador.android.capture;

import com.evdador.android.diagnostics.TrackerFailureCode;
import com.evdador.android.inference.InferenceEngine;
import com.evdador.android.tracking.session.TrackerRuntimeBinding;
import com.evdador.android.tracking.session.TrackerSession;

import app.capture.tasks.ServiceSupplier;
import app.capture.tasks.ServiceTask;
import app.model.ModelKeyCallback;
import app.rules.TrackerModeConfig;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ModelStartTask implements Runnable {
    public final ScreenCaptureService service;
    public final String modelKey;

    public ModelStartTask(ScreenCaptureService service, String modelKey) {
        this.service = service;
        this.modelKey = modelKey;
    }

    @Override
    public final void run() {
        ScreenCaptureService service = this.service;
        String modelKey = this.modelKey;
        // 结果为 InferenceEngine，或包装异常的失败结果 Result.Failure
        Object engineResult;
        try {
            // Any Throwable from loading is wrapped instead of thrown, so this task always runs to
            // the end.
            engineResult = new InferenceEngine(service, new ServiceSupplier(service, 1));
        } catch (Throwable error) {
            engineResult = ResultKt.createFailure(error);
        }
        Throwable loadError = engineResult instanceof Result.Failure ? ((Result.Failure) engineResult).exception : null;
        // On load failure the error is reported and the follow-up is posted to the main handler,
        // not run on this thread.
        if (loadError != null) {
            service.reportFailure(TrackerFailureCode.MODEL_LOAD_FAILED, loadError);
            service.getMainHandler().post(new ServiceTask(service, 1));
        }
        InferenceEngine inferenceEngine = (InferenceEngine) (engineResult instanceof Result.Failure ? null : engineResult);
        if (inferenceEngine != null) {
            Object sessionResult;
            try {
                TrackerModeConfig gameConfig = service.gameConfig;
                sessionResult = TrackerRuntimeBinding.create(service, gameConfig, new ModelKeyCallback(1, modelKey),
                        new ScreenCaptureService$startCapture$5$1$2(1, service, ScreenCaptureService.class,
                        "rememberDetectorModelKey", "rememberDetectorModelKey(Ljava/lang/String;)V", 0, 0),
                        service.presentationState);
            } catch (Throwable error) {
                sessionResult = ResultKt.createFailure(error);
            }
            // The engine and session are stored on the service before update collection starts in
            // service.scope. Both are stored only when the session was created.
            if (!(sessionResult instanceof Result.Failure)) {
                TrackerSession trackerSession = (TrackerSession) sessionResult;
                service.inferenceEngine = inferenceEngine;
                service.trackerSession = trackerSession;
                BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenCaptureService$collectSessionUpdates$1(trackerSession, service, null));
            }
            Throwable sessionError = sessionResult instanceof Result.Failure ? ((Result.Failure) sessionResult).exception : null;
            // When the session fails, the engine is never stored on the service, so it is closed
            // here.
            if (sessionError != null) {
                inferenceEngine.close();
                service.reportFailure(TrackerFailureCode.TRACKER_SESSION_INIT_FAILED, sessionError);
                service.getMainHandler().post(new ServiceTask(service, 2));
            }
        }
    }
}
