package app.capture.tasks;

import android.content.Context;
import android.os.Handler;

import app.config.ConfigStore;

import com.evdador.android.capture.ScreenCaptureService;

public final class ServiceSupplier implements k4.a_2 {
    public final int kind;
    public final ScreenCaptureService service;

    public ServiceSupplier(ScreenCaptureService screenCaptureService, int kind) {
        this.kind = kind;
        this.service = screenCaptureService;
    }

    @Override
    public final Object a() {
        // Each kind yields one value on demand. Kind 0 sends a reset action to the service and
        // returns x3.g_2.a. Kind 1 returns the secret key, kind 2 a Handler on the main looper,
        // and any other kind the loaded config.
        switch (this.kind) {
            case 0:
                Context context = this.service;
                context.startService(ScreenCaptureService.Companion.createActionIntent(context, "com.evdador.android.action.RESET"));
                return x3.g_2.a;
            case 1:
                return this.service.secretKey;
            case 2:
                ScreenCaptureService service = this.service;
                ScreenCaptureService.Companion companion = ScreenCaptureService.companion;
                return new Handler(service.getMainLooper());
            default:
                ScreenCaptureService service2 = this.service;
                ScreenCaptureService.Companion companion2 = ScreenCaptureService.companion;
                return ConfigStore.companion.load(service2);
        }
    }
}
