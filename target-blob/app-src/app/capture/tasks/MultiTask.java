package app.capture.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.config.AppConfig;

import com.evdador.android.capture.ScreenCaptureService;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.DialogBuilder;
import app.ui2.FixedHeightScrollView;

import overlay.TrackerOverlay;

import tracking.state.TrackingSnapshot;

/**
 * kind decides what target, argument and payload are. Callers must pass the types each case casts
 * to, or run throws ClassCastException. Kind 1 stands in EmojiLoaderCopy.
 */
public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * Kind 2: select key in the config, then dismiss the section.
     */
    public MultiTask(AppConfig config, String key, BottomSheetDialog section) {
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
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                // The overlay receives a copy of the snapshot with str applied, not the stored
                // snapshot.
                trackerOverlay.updateSnapshot(TrackingSnapshot.copy$default(snapshot, str, 0, 0L, 0L, null, 4194299));
                return;
            case 2:
                AppConfig appConfig = (AppConfig) this.target;
                String str2 = (String) this.argument;
                AppCompatDialog sectionData = (BottomSheetDialog) this.payload;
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
