package app.capture.tasks;

import android.content.Context;
import android.os.Handler;

import config.ConfigHolder;

import com.evdador.android.capture.ScreenCaptureService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    public final int kind;
    public final ScreenCaptureService service;

    public ServiceSupplier(ScreenCaptureService screenCaptureService, int kind) {
        this.kind = kind;
        this.service = screenCaptureService;
    }

    @Override
    public final Object invoke() {
        // Each kind yields one value on demand. Kind 0 sends a reset action to the service and
        // returns Unit. Kind 1 returns the secret key, kind 2 a Handler on the main looper,
        // and any other kind the loaded config.
        switch (this.kind) {
            case 0:
                Context context = this.service;
                context.startService(ScreenCaptureService.Companion.createActionIntent(context, "com.evdador.android.action.RESET"));
                return Unit.INSTANCE;
            case 1:
                return this.service.secretKey;
            case 2:
                ScreenCaptureService service = this.service;
                ScreenCaptureService.Companion companion = ScreenCaptureService.companion;
                return new Handler(service.getMainLooper());
            default:
                ScreenCaptureService service2 = this.service;
                ScreenCaptureService.Companion companion2 = ScreenCaptureService.companion;
                return ConfigHolder.instance.load(service2);
        }
    }
}
