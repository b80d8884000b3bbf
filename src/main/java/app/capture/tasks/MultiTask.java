package app.capture.tasks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.config.AppConfig;

import com.evdador.android.capture.ScreenCaptureService;

import g1.y_2;

import h.e0;

import java.util.concurrent.ThreadPoolExecutor;

import l4.i;

import app.ui2.DialogBuilder;
import app.ui2.FixedHeightScrollView;

import overlay.TrackerOverlay;

import tracking.state.TrackingSnapshot;

import app.ui.kit.k_2;
import app.ui.kit.n_2;
import app.ui.kit.u_2;

/**
 * kind decides what target, argument and payload are. Callers must pass the types each case casts
 * to, or run throws ClassCastException.
 */
public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * Kind 2: select key in the config, then dismiss the section.
     */
    public MultiTask(AppConfig config, String key, v1.e_2 section) {
        this.kind = 2;
        this.target = config;
        this.argument = key;
        this.payload = section;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenCaptureService service = (ScreenCaptureService) this.target;
                TrackingSnapshot snapshot = (TrackingSnapshot) this.payload;
                String str = (String) this.argument;
                TrackerOverlay trackerOverlay = service.overlay;
                if (trackerOverlay == null) {
                    i.h("overlay");
                    throw null;
                }
                // The overlay receives a copy of the snapshot with str applied, not the stored
                // snapshot.
                trackerOverlay.updateSnapshot(TrackingSnapshot.copy$default(snapshot, str, 0, 0L, 0L, null, 4194299));
                return;
            case 1:
                u0.o_2 logger = (u0.o_2) this.target;
                t4.e_2 initCallback = (t4.e_2) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.argument;
                try {
                    y_2 fontRequest = u0.e_2.f((Context) logger.a);
                    // Without a font provider, the error reaches initCallback and the catch below
                    // shuts the executor down.
                    if (fontRequest == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    u_2 cardTable = (u_2) (k_2) fontRequest.b;
                    // The executor is set under the lock in d before loading is started with it.
                    synchronized (cardTable.d) {
                        cardTable.f = executor;
                    }
                    ((k_2) fontRequest.b).a(new n_2(initCallback, executor));
                } catch (Throwable error) {
                    initCallback.j(error);
                    executor.shutdown();
                }
                return;
            case 2:
                AppConfig appConfig = (AppConfig) this.target;
                String str2 = (String) this.argument;
                e0 sectionData = (v1.e_2) this.payload;
                appConfig.select(str2);
                sectionData.dismiss();
                return;
            default:
                ViewGroup viewGroup = (LinearLayout) this.target;
                DialogBuilder builder = (DialogBuilder) this.payload;
                FixedHeightScrollView scrollView = (FixedHeightScrollView) this.argument;
                int index = builder.selectedIndex;
                // Any negative selection scrolls to the first row.
                if (index < 0) {
                    index = 0;
                }
                View childAt = viewGroup.getChildAt(index);
                if (childAt != null) {
                    // Centres the selected child in the viewport, floored at 0. E.g. top 400,
                    // height 100, viewport 600: 400 - 300 + 50 = 150.
                    int top = childAt.getTop() - (scrollView.getHeight() / 2);
                    int height = (childAt.getHeight() / 2) + top;
                    if (height < 0) {
                        height = 0;
                    }
                    scrollView.scrollTo(0, height);
                    return;
                }
                return;
        }
    }

    /**
     * Parameter order differs from field order: payload comes before argument.
     */
    public MultiTask(Object target, Object payload, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }
}
