package app.capture.tasks;

import com.evdador.android.capture.ScreenCaptureService;
import com.evdador.android.capture.TrackerAiPresentationGate;
import com.evdador.android.tracking.session.AuthoritativeTrackerSession;
import com.evdador.android.tracking.session.TrackerAdmission;
import com.evdador.android.tracking.session.TrackerCommand;
import com.evdador.android.tracking.session.TrackerSession;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import overlay.TrackerOverlay;

import tracking.state.IdleRecommendations;
import tracking.state.TrackerStates;
import tracking.state.TrackingRuntimeStatus;
import tracking.state.TrackingSnapshot;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final ScreenCaptureService service;

    public ServiceTask(ScreenCaptureService screenCaptureService, int kind) {
        this.kind = kind;
        this.service = screenCaptureService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 7 both recompute the capture size. Kinds 1, 2, 4, 5 and 6, and any unlisted
        // kind, all stop the service.
        switch (this.kind) {
            case 0:
                ScreenCaptureService service = this.service;
                ScreenCaptureService.Companion companion = ScreenCaptureService.companion;
                service.updateCaptureSize();
                return;
            case 1:
                ScreenCaptureService service2 = this.service;
                ScreenCaptureService.Companion companion2 = ScreenCaptureService.companion;
                service2.stopSelf();
                return;
            case 2:
                ScreenCaptureService service3 = this.service;
                ScreenCaptureService.Companion companion3 = ScreenCaptureService.companion;
                service3.stopSelf();
                return;
            case 3:
                TrackerOverlay trackerOverlay = this.service.overlay;
                // A null overlay never reaches updateSnapshot; this branch ends in a thrown
                // exception.
                if (trackerOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlay");
                    throw null;
                }
                trackerOverlay.updateSnapshot((TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue());
                return;
            case 4:
                ScreenCaptureService service4 = this.service;
                ScreenCaptureService.Companion companion4 = ScreenCaptureService.companion;
                service4.stopSelf();
                return;
            case 5:
                ScreenCaptureService service5 = this.service;
                ScreenCaptureService.Companion companion5 = ScreenCaptureService.companion;
                service5.stopSelf();
                return;
            case 6:
                ScreenCaptureService service6 = this.service;
                ScreenCaptureService.Companion companion6 = ScreenCaptureService.companion;
                service6.stopSelf();
                return;
            case 7:
                ScreenCaptureService service7 = this.service;
                ScreenCaptureService.Companion companion7 = ScreenCaptureService.companion;
                service7.updateCaptureSize();
                return;
            case 8:
                ScreenCaptureService service8 = this.service;
                ScreenCaptureService.Companion companion8 = ScreenCaptureService.companion;
                TrackingSnapshot trackingSnapshot = (TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue();
                TrackerAiPresentationGate trackerAiPresentationGate = service8.aiPresentationGate;
                // Key and presentation are reset together under the gate's own lock, so they
                // change as a pair.
                synchronized (trackerAiPresentationGate) {
                    trackerAiPresentationGate.lastKey = null;
                    trackerAiPresentationGate.presentation = IdleRecommendations.INSTANCE;
                }
                // The advice is cleared in the published snapshot before the session reset.
                // Clearing accountReady stops the image listener from starting new captures until
                // it is set again.
                service8.publishSnapshot(TrackingSnapshot.copy$default(trackingSnapshot, null, 0, 0L, 0L, IdleRecommendations.INSTANCE, 2097151));
                service8.accountReady.set(false);
                // When no next game is allowed, only the quota notice is published and the session
                // is not reset.
                if (!service8.nextGameAllowed) {
                    service8.publishNotice("FREE_QUOTA_EXHAUSTED", "今日免费次数已用完，请开通会员或等待次数刷新后重新启动记牌会话。");
                    return;
                }
                TrackerSession trackerSession = service8.trackerSession;
                TrackerAdmission trackerAdmission = null;
                if (trackerSession != null) {
                    trackerAdmission = ((AuthoritativeTrackerSession) trackerSession).submitCommand(TrackerCommand.Reset.INSTANCE);
                }
                int admissionCase;
                // A missing session maps to -1. Both -1 and mapping 1 publish nothing more.
                // Mappings 2 and 3 publish a not-running status asking for a session restart, and
                // any other value throws.
                if (trackerAdmission == null) {
                    admissionCase = -1;
                } else {
                    admissionCase = ScreenCaptureService.WhenMappings.$SwitchMap$com$evdador$android$tracking$session$TrackerAdmission[trackerAdmission.ordinal()];
                }
                if (admissionCase != -1 && admissionCase != 1) {
                    if (admissionCase != 2) {
                        if (admissionCase != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        service8.publishStatus(TrackingRuntimeStatus.copy$default((TrackingRuntimeStatus) TrackerStates.statusState.getValue(), false, "记牌会话需要重新开始", 1));
                    } else {
                        service8.publishStatus(TrackingRuntimeStatus.copy$default((TrackingRuntimeStatus) TrackerStates.statusState.getValue(), false, "无法可靠提交重置，请重新启动记牌会话", 1));
                    }
                }
                return;
            default:
                this.service.stopSelf();
                return;
        }
    }
}
