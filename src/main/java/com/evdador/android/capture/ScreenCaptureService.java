/*
 * Runs card tracking as a foreground service driven by three intent actions. On START it checks
 * the config, the account, the overlay permission and the capture grant in that order, and the
 * first one that fails ends the start through failStart. After the checks pass, it opens the
 * projection, the overlays and the virtual display, and hands model loading to the single detector
 * thread. Session updates arrive on the service's coroutine scope and become TrackerStates values,
 * overlay tasks on the main handler, and notices. onDestroy undoes all of this in an order that
 * keeps callbacks away from released objects, and it finishes the session teardown on the detector
 * thread.
 */
package com.evdador.android.capture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import app.capture.tasks.DetectorThreadFactory;
import app.capture.tasks.ImageAvailableListener;
import app.capture.tasks.OverlayUpdateTask;
import app.capture.tasks.ServiceSupplier;
import app.capture.tasks.ServiceTask;
import app.dispatch.TaskRunner;
import app.rules.Direction;
import app.rules.ModeConfigFactory;
import app.rules.TrackerModeConfig;
import app.settings.TrackerUsagePresentation;
import app.settings.UserProfile;

import com.evdador.android.R;
import com.evdador.android.diagnostics.AndroidClientErrorReporter;
import com.evdador.android.diagnostics.TrackerFailure;
import com.evdador.android.diagnostics.TrackerFailureCode;
import com.evdador.android.inference.InferenceEngine;
import com.evdador.android.tracking.protocol.v1.GameSnapshot;
import com.evdador.android.tracking.session.TrackerAdmission;
import com.evdador.android.tracking.session.TrackerAiRecommendationResult;
import com.evdador.android.tracking.session.TrackerConnectionState;
import com.evdador.android.tracking.session.TrackerSession;
import com.evdador.android.tracking.session.TrackerSessionUpdate;
import com.evdador.android.tracking.session.TrackerUsageDecision;
import com.evdador.android.tracking.session.TrackerUsageGrantKind;
import com.evdador.android.tracking.session.TrackerUsageState;
import com.google.protobuf.ByteString;

import core.AppContainer;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import overlay.TrackerOverlay;

import trace.TrackerTraceObserver;

import tracking.state.ConnectionState;
import tracking.state.GamePhase;
import tracking.state.ReadyRecommendations;
import tracking.state.RecommendationResult;
import tracking.state.TrackerStates;
import tracking.state.TrackerUiAction;
import tracking.state.TrackingRuntimeStatus;
import tracking.state.TrackingSnapshot;
import tracking.state.UnavailableReason;
import tracking.state.UnavailableRecommendations;

/**
 * The foreground service that counts cards on screen. START (with the game config the home screen
 * sends) shows the overlays, captures the screen through MediaProjection into an ImageReader, loads
 * the detector and opens the tracking session, whose updates it publishes to TrackerStates and the
 * overlays; RESET starts a new game; STOP, or the system ending the projection, stops it.
 */
public final class ScreenCaptureService extends Service {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public static final String ACTION_START = "com.evdador.android.action.START";
    public static final String ACTION_RESET = "com.evdador.android.action.RESET";
    public static final String ACTION_STOP = "com.evdador.android.action.STOP";
    public static final String CHANNEL_ID = "supertracker_capture";
    public static final int NOTIFICATION_ID = 1;

    public TrackerOverlay overlay;
    public final OverlayCaptureRegions overlayRegions = new OverlayCaptureRegions();
    /** Open while the session admits a frame; cleared for each frame sent until it is admitted again. */
    public final AtomicBoolean accountReady = new AtomicBoolean(false);
    /** Set while a frame is in the detector. */
    public final AtomicBoolean running = new AtomicBoolean(false);
    public volatile long lastCaptureTime;
    public volatile TrackerModeConfig gameConfig;
    /**
     * Tasks queued here run one at a time in queue order, so the TeardownTask queued in onDestroy
     * runs only after any task already queued.
     */
    public final ExecutorService captureExecutor = Executors.newSingleThreadExecutor(new DetectorThreadFactory());
    public volatile InferenceEngine inferenceEngine;
    public volatile TrackerSession trackerSession;
    public final PresentationState presentationState = new PresentationState();
    public final TrackerAiPresentationGate aiPresentationGate = new TrackerAiPresentationGate();
    /**
     * Cleared when the session's usage forbids another game. onSessionUpdate compares the old and
     * new values so the after-this-game notice is shown only once.
     */
    public volatile boolean nextGameAllowed = true;
    /** The detector model key the control plane handed out with the lease (32 bytes). */
    public volatile byte[] secretKey;
    /**
     * With a SupervisorJob, one failing child does not cancel the others; onDestroy cancels the
     * whole scope.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));

    public final Lazy mainHandler = LazyKt.lazy(new ServiceSupplier(this, 2));
    public final Lazy container = LazyKt.lazy(new ServiceSupplier(this, 3));
    public final Lazy presentationPublisher = LazyKt.lazy(new PresentationPublisherFactory(this));
    public final BlackScreenInterferenceTracker interferenceTracker = new BlackScreenInterferenceTracker();
    public CaptureInterferenceState shownInterference = CaptureInterferenceState.Hidden.instance;
    /**
     * The last quota text and feedback sent to the overlay. publishNotice keeps the quota text and
     * replaces only the feedback.
     */
    public volatile TrackerUsagePresentation usagePresentation = new TrackerUsagePresentation(null, null);

    public service.OverlayController windowController;
    public AndroidClientErrorReporter errorReporter;
    public HandlerThread captureThread;
    public Handler captureHandler;
    public MediaProjection projection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;
    /**
     * Set at the start of startCapture and cleared first thing in onDestroy. The projection
     * callback, update handling and interference ticks check it so they do nothing after a stop.
     */
    public volatile boolean started;

    public static final class Companion {
        public final Intent createActionIntent(Context context, String action) {
            return new Intent(context, ScreenCaptureService.class).setAction(action);
        }
    }

    /** Case numbers of ServiceTask 8's switch over the reset's admission. */
    public static final class WhenMappings {
        /**
         * Indexed by ordinal. Admissions that are not listed keep 0, a value no case number uses.
         */
        public static final int[] $SwitchMap$com$evdador$android$tracking$session$TrackerAdmission = new int[TrackerAdmission.values().length];

        static {
            $SwitchMap$com$evdador$android$tracking$session$TrackerAdmission[TrackerAdmission.ACCEPTED.ordinal()] = 1;
            $SwitchMap$com$evdador$android$tracking$session$TrackerAdmission[TrackerAdmission.BACKPRESSURED.ordinal()] = 2;
            $SwitchMap$com$evdador$android$tracking$session$TrackerAdmission[TrackerAdmission.RESTART_REQUIRED.ordinal()] = 3;
        }
    }

    /** The session's trace: what it receives and sends, written to the log. */
    public static final class PresentationState implements TrackerTraceObserver {
        @Override
        public void onSnapshot(GameSnapshot snapshot) {
            // Only sizes are logged, never the contents of a snapshot or a frame.
            Log.d("SuperTrackerTrace", "snapshot " + snapshot.getSerializedSize() + " bytes");
        }

        @Override
        public void onAiShown(TrackerAiRecommendationResult result) {
            Log.d("SuperTrackerTrace", "ai shown " + result);
        }

        @Override
        public void onAiSuppressed() {
            Log.d("SuperTrackerTrace", "ai suppressed");
        }

        @Override
        public void onFrameSent(ByteString packedObservations) {
            Log.d("SuperTrackerTrace", "frame sent " + packedObservations.size() + " bytes");
        }

        @Override
        public void onResetSent() {
            Log.d("SuperTrackerTrace", "reset sent");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The overlay controller is created first because the error reporter takes it.
        this.windowController = new service.OverlayController(this, this.overlayRegions);
        AppContainer appContainer = (AppContainer) this.container.getValue();
        // Reports go on after the service stops, so they have a scope of their own.
        this.errorReporter = new AndroidClientErrorReporter(this, appContainer.api, this.windowController, appContainer.account.store,
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null intent; it matches no action, and the method just returns.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            // A second START while running keeps the running session.
            if (!this.started) {
                startCapture(intent);
            }
        } else if (ACTION_RESET.equals(action)) {
            if (this.started) {
                // RESET does its work on the main thread and is ignored before a start.
                getMainHandler().post(new ServiceTask(this, 8));
            }
        } else if (ACTION_STOP.equals(action)) {
            // stopSelf leads to onDestroy, which does all the cleanup.
            stopSelf();
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    public final void startCapture(Intent intent) {
        // Set before any check, so a second START is ignored while this one runs or fails; only
        // onDestroy clears it.
        this.started = true;
        // The foreground notification comes before getMediaProjection, because on recent Android
        // versions a projection can only be obtained while a media-projection foreground service
        // is running.
        startForegroundNotification();
        TrackerModeConfig config;
        try {
            config = configFrom(intent);
        } catch (Throwable error) {
            // configFrom throws on a missing field or an unknown rotation, and the failure is
            // reported with its cause.
            failStart(TrackerFailureCode.TRACKER_CONFIG_INVALID, error);
            return;
        }
        // Stored before the remaining checks, so the reports of those checks carry the game
        // config.
        this.gameConfig = config;
        UserProfile profile = (UserProfile) ((AppContainer) this.container.getValue()).account.profile.getValue();
        if (!profile.hasCredentials()) {
            failStart(TrackerFailureCode.ACCOUNT_SIGNED_OUT, null);
            return;
        }
        String token = profile.accountToken;
        // A token made only of whitespace counts as missing.
        if (token.trim().isEmpty()) {
            failStart(TrackerFailureCode.SESSION_CREDENTIAL_INVALID, null);
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            failStart(TrackerFailureCode.OVERLAY_PERMISSION_REVOKED, null);
            return;
        }
        int resultCode = intent.getIntExtra("result_code", 0);
        Intent resultData = intent.getParcelableExtra("result_data");
        // -1 is Activity.RESULT_OK. Any other code, a cancelled prompt included, or missing data
        // means there is no capture grant.
        if (resultCode != -1 || resultData == null) {
            failStart(TrackerFailureCode.CAPTURE_AUTHORIZATION_INVALID, null);
            return;
        }
        // The capture thread starts before the projection, so the projection callback and the
        // image listener have a looper to run on.
        HandlerThread thread = new HandlerThread("screen-capture");
        thread.start();
        this.captureThread = thread;
        this.captureHandler = new Handler(thread.getLooper());
        MediaProjection mediaProjection;
        try {
            mediaProjection = getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, resultData);
        } catch (Throwable error) {
            failStart(TrackerFailureCode.MEDIA_PROJECTION_CREATE_FAILED, error);
            return;
        }
        if (mediaProjection == null) {
            failStart(TrackerFailureCode.MEDIA_PROJECTION_CREATE_FAILED, null);
            return;
        }
        this.projection = mediaProjection;
        // The callback must be registered before the virtual display is created (Android 14+).
        mediaProjection.registerCallback(new ProjectionCallback(), this.captureHandler);
        publishStatus(new TrackingRuntimeStatus(0));
        TrackerOverlay trackerOverlay = new TrackerOverlay(this, new ServiceSupplier(this, 0), this.windowController);
        this.overlay = trackerOverlay;
        trackerOverlay.show();
        // Bits 1, 2 and 4 clear: the loading phase, this config's mode and the message are taken.
        publishSnapshot(new TrackingSnapshot(GamePhase.LOADING, config.toGameMode(), "正在加载识别模型…", null, null, null, 0, 0, 0L, 0L,
                0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194296));
        try {
            // This creates the ImageReader and the virtual display; a throw and a display left
            // null both fail the start.
            updateCaptureSize();
        } catch (Throwable error) {
            failStart(TrackerFailureCode.VIRTUAL_DISPLAY_CREATE_FAILED, error);
            return;
        }
        if (this.virtualDisplay == null) {
            failStart(TrackerFailureCode.VIRTUAL_DISPLAY_CREATE_FAILED, null);
            return;
        }
        // Model loading and the session start run on the detector thread with the account token,
        // off the main thread.
        this.captureExecutor.execute(new ModelStartTask(this, token));
    }

    /** The game config the home screen put into the START intent, in the orientation of its rotation. */
    public static TrackerModeConfig configFrom(Intent intent) {
        String game = intent.getStringExtra("game");
        String variant = intent.getStringExtra("variant");
        int[] counts = intent.getIntArrayExtra("card_counts");
        // All three extras are required; startCapture turns this exception into
        // TRACKER_CONFIG_INVALID.
        if (game == null || variant == null || counts == null) {
            throw new IllegalArgumentException("START without a game config");
        }
        ArrayList cardCounts = new ArrayList(counts.length);
        for (int count : counts) {
            cardCounts.add(Integer.valueOf(count));
        }
        // Example: rotation_degrees 90 selects the direction whose degrees are 90. A missing extra
        // counts as 0, and a value that no direction has, such as 45, throws.
        int degrees = intent.getIntExtra("rotation_degrees", 0);
        Direction orientation = null;
        for (Direction direction : Direction.values()) {
            if (direction.degrees.intValue() == degrees) {
                orientation = direction;
                break;
            }
        }
        if (orientation == null) {
            throw new IllegalArgumentException("unknown rotation " + degrees);
        }
        // Missing extras default to 3 players, 0 hand cards, 0 bottom cards and 1 deck copy.
        TrackerModeConfig config = ModeConfigFactory.createConfig(game, intent.getIntExtra("player_count", 3), intent.getIntExtra("hand_count", 0),
                intent.getIntExtra("bottom_count", 0), intent.getIntExtra("deck_copies", 1), cardCounts, variant);
        // Mask 62 keeps the counts just set; only the orientation is replaced.
        return TrackerModeConfig.copy(config, 0, 0, 0, 0, null, orientation, 62);
    }

    public final void startForegroundNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists changes nothing, so this can run on every
        // start.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "记牌服务", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle("超级记牌器")
                .setContentText("正在记牌")
                .setOngoing(true)
                .build();
        // From API 29 the foreground type has to name media projection for screen capture to be
        // allowed.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    public final void failStart(TrackerFailureCode code, Throwable error) {
        // The report goes first, so it records the state before the stop. Next, the status carries
        // the failure's user message. Last, stopSelf leads to onDestroy, which cleans up whatever
        // the start had already created.
        reportFailure(code, error);
        publishStatus(new TrackingRuntimeStatus(false, ConnectionState.IDLE, false, code.userMessage));
        stopSelf();
    }

    /**
     * Sizes the ImageReader to the screen the overlays report on, and creates the virtual display
     * on the first call or moves it to the new reader.
     */
    public final void updateCaptureSize() {
        MediaProjection mediaProjection = this.projection;
        // Before a projection exists there is nothing to size.
        if (mediaProjection == null) {
            return;
        }
        Rect bounds = getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
        int width = bounds.width();
        int height = bounds.height();
        ImageReader current = this.imageReader;
        // A reader of the same size is kept. Only a change builds a new reader, such as a rotation
        // from 1080×2400 to 2400×1080.
        if (current != null && current.getWidth() == width && current.getHeight() == height) {
            return;
        }
        // The reader uses RGBA_8888 and holds at most 2 images at once; its listener runs on the
        // capture thread.
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        reader.setOnImageAvailableListener(new ImageAvailableListener(this), this.captureHandler);
        this.imageReader = reader;
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        VirtualDisplay display = this.virtualDisplay;
        // The display is created only once. After that it is resized and pointed at the new
        // reader's surface, so the projection keeps a single display.
        if (display == null) {
            this.virtualDisplay = mediaProjection.createVirtualDisplay("supertracker-capture", width, height, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, this.captureHandler);
        } else {
            display.resize(width, height, densityDpi);
            display.setSurface(reader.getSurface());
        }
        // The old reader is closed only after the display has moved to the new surface, so the
        // display never writes into a closed reader.
        if (current != null) {
            current.close();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes before a start or after a stop are ignored; the resize work runs
        // on the main thread.
        if (this.started) {
            getMainHandler().post(new ServiceTask(this, 0));
        }
    }

    public final class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            // onDestroy clears started before it stops the projection, so only a stop from outside
            // the service is reported and handled here.
            if (ScreenCaptureService.this.started) {
                reportFailure(TrackerFailureCode.MEDIA_PROJECTION_STOPPED, null);
                getMainHandler().post(new ServiceTask(ScreenCaptureService.this, 4));
            }
        }

        @Override
        public void onCapturedContentResize(int width, int height) {
            // Content resizes are posted without checking started; the task runs on the main
            // thread.
            getMainHandler().post(new ServiceTask(ScreenCaptureService.this, 7));
        }
    }

    public final Handler getMainHandler() {
        return (Handler) this.mainHandler.getValue();
    }

    /** The key comes as Base64 of its bytes. */
    public final void rememberDetectorModelKey(String key) {
        // A 32-byte key arrives as 44 Base64 characters.
        this.secretKey = Base64.decode(key, Base64.DEFAULT);
    }

    public final void publishStatus(TrackingRuntimeStatus status) {
        TrackerStates.statusFlow.setValue(status);
    }

    public final void publishSnapshot(TrackingSnapshot snapshot) {
        // The publisher is built on first use. Each snapshot is published first, and then an
        // overlay render is requested.
        TrackingPresentationPublisher publisher = (TrackingPresentationPublisher) this.presentationPublisher.getValue();
        publisher.snapshotPublisher.invoke(snapshot);
        publisher.overlayRenderer.invoke();
    }

    /** A notice for the home screen (its dialog) that the overlay also shows for a moment. */
    public final synchronized void publishNotice(String code, String message) {
        // The counter is incremented under this method's lock, so every action gets a new sequence
        // number, even when the code and message repeat.
        TrackerStates.actionFlow.setValue(new TrackerUiAction(++TrackerStates.sequenceCounter, code, message));
        getMainHandler().post(new OverlayUpdateTask(this, new TrackerUsagePresentation(this.usagePresentation.persistentText, message), true));
    }

    public final void requestOverlayRender() {
        // Render requests can come from any thread; the ServiceTask posted to the main handler
        // does the rendering.
        getMainHandler().post(new ServiceTask(this, 3));
    }

    /** Card detections of the frame about to be sent, for the log. */
    public final void handleDetections(java.util.List cards, long timestamp) {
        // Frames without cards log nothing.
        if (!cards.isEmpty()) {
            Log.v("SuperTracker", cards.size() + " cards at " + timestamp);
        }
    }

    /**
     * Classifies the frame for a black screen and shows the countdown notice while it lasts. Frames
     * are held back from detection during the countdown.
     */
    public final boolean checkCaptureInterference(Bitmap frame, long timestamp) {
        // Each frame, black or not, advances the tracker at its timestamp. A countdown state makes
        // this method return true, and the caller holds that frame back.
        CaptureInterferenceState state = this.interferenceTracker.onFrame(CaptureInterferenceFrameClassifier.instance.isBlackFrame(frame), timestamp);
        showInterference(state);
        return state instanceof CaptureInterferenceState.Countdown;
    }

    public final synchronized void showInterference(CaptureInterferenceState state) {
        // Equal states post nothing, so a steady state costs nothing per frame.
        if (state.equals(this.shownInterference)) {
            return;
        }
        this.shownInterference = state;
        getMainHandler().post(new TaskRunner(2, this, CaptureInterferencePresenter.instance.noticeText(state)));
        // The countdown goes on between frames: a screen that stays black may send none.
        if (!(state instanceof CaptureInterferenceState.Hidden)) {
            getMainHandler().postDelayed(this::tickInterference, 1000L);
        }
    }

    public final void tickInterference() {
        // Ticks stop once the service stops or the interference has ended. A tick schedules
        // another one only when the state at that moment differs from the one shown.
        if (this.started && this.interferenceTracker.interferenceStartTime != null) {
            showInterference(this.interferenceTracker.stateAt(SystemClock.elapsedRealtime()));
        }
    }

    public final void reportFailure(TrackerFailureCode code, Throwable error) {
        // The log line is always written. The report itself needs a signed-in user and the
        // reporter that onCreate created.
        Log.w("SuperTracker", code.name(), error);
        AppContainer appContainer = (AppContainer) this.container.getValue();
        String owner = appContainer.account.store.currentUserId();
        AndroidClientErrorReporter reporter = this.errorReporter;
        // The config is read once. A start that fails before the config is stored sends empty text
        // and zeros in place of the game fields.
        TrackerModeConfig config = this.gameConfig;
        if (owner == null || reporter == null) {
            return;
        }
        TrackingRuntimeStatus status = (TrackingRuntimeStatus) TrackerStates.statusState.getValue();
        TrackingSnapshot snapshot = (TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue();
        reporter.reportFailure(new TrackerFailure(UUID.randomUUID().toString(), code,
                config != null ? config.game : "", config != null ? config.playerCount : 0, config != null ? config.variant : "",
                config != null ? config.deckCopies : 0, config != null ? config.orientation.degrees.intValue() : 0,
                Settings.canDrawOverlays(this), status.connection.name(), snapshot.phase.name(), snapshot.framesProcessed, error,
                config != null ? config.algorithm.label : null, config != null ? Integer.valueOf(config.handCount) : null,
                config != null ? Integer.valueOf(config.bottomCount) : null, config != null ? config.cardCounts : null), owner);
    }

    /** One update of the tracking session, collected on the service's scope. */
    public final void onSessionUpdate(TrackerSessionUpdate update) {
        // Updates that arrive after a stop are dropped.
        if (!this.started) {
            return;
        }
        TrackingPresentationPublisher publisher = (TrackingPresentationPublisher) this.presentationPublisher.getValue();
        TrackingRuntimeStatus status = (TrackingRuntimeStatus) TrackerStates.statusState.getValue();
        if (update instanceof TrackerSessionUpdate.ConnectionChanged) {
            TrackerSessionUpdate.ConnectionChanged changed = (TrackerSessionUpdate.ConnectionChanged) update;
            // Without a message of its own, a state on the way to active keeps the one shown.
            String message = changed.message != null || changed.state == TrackerConnectionState.ACTIVE ? changed.message : status.message;
            // Connection states map onto ConnectionState by name, and acceptingFrames is carried
            // over unchanged.
            publishStatus(new TrackingRuntimeStatus(true, ConnectionState.valueOf(changed.state.name()), status.acceptingFrames, message));
        } else if (update instanceof TrackerSessionUpdate.FrameAdmissionChanged) {
            boolean accepting = ((TrackerSessionUpdate.FrameAdmissionChanged) update).accepting;
            // accountReady gates frame sending and follows the session's admission state.
            this.accountReady.set(accepting);
            publishStatus(TrackingRuntimeStatus.copy$default(status, accepting, null, 10));
        } else if (update instanceof TrackerSessionUpdate.ConfirmedSnapshot) {
            TrackerSessionUpdate.ConfirmedSnapshot confirmed = (TrackerSessionUpdate.ConfirmedSnapshot) update;
            // A confirmed snapshot shows the advice that the gate holds for the snapshot's
            // decision key.
            RecommendationResult advice = this.aiPresentationGate.resolvePresentation(confirmed.metadata.aiDecisionKey);
            publishSnapshot(TrackingSnapshot.copy$default(confirmed.snapshot, null, 0, 0L, 0L, advice, 1023));
        } else if (update instanceof TrackerSessionUpdate.FrameMetricsConfirmed) {
            TrackerSessionUpdate.FrameMetricsConfirmed metrics = (TrackerSessionUpdate.FrameMetricsConfirmed) update;
            // Frame metrics are published first, and then an overlay render is requested.
            publisher.frameMetricsPublisher.invoke(metrics.result, Long.valueOf(metrics.framesProcessed));
            publisher.overlayRenderer.invoke();
        } else if (update instanceof TrackerSessionUpdate.AiAdviceReferenceChanged) {
            RecommendationResult advice = this.aiPresentationGate.resolvePresentation(((TrackerSessionUpdate.AiAdviceReferenceChanged) update).decisionKey);
            publishAdvice(advice);
        } else if (update instanceof TrackerSessionUpdate.AiRecommendationChanged) {
            TrackerSessionUpdate.AiRecommendationChanged changed = (TrackerSessionUpdate.AiRecommendationChanged) update;
            RecommendationResult advice;
            TrackerAiPresentationGate gate = this.aiPresentationGate;
            // The key check and the write happen as one step under the gate's lock.
            synchronized (gate) {
                // Advice for a decision that is no longer shown is dropped.
                if (!changed.decisionKey.equals(gate.lastKey)) {
                    return;
                }
                gate.presentation = presentationOf(changed.result);
                advice = gate.presentation;
            }
            publishAdvice(advice);
        } else if (update instanceof TrackerSessionUpdate.UsageChanged) {
            TrackerUsageState usage = ((TrackerSessionUpdate.UsageChanged) update).usage;
            boolean wasAllowed = this.nextGameAllowed;
            // Another game is allowed only while the decision is ALLOWED and no stop after the
            // current game has been set.
            this.nextGameAllowed = usage.decision == TrackerUsageDecision.ALLOWED && !usage.stopAfterCurrentGame;
            showUsage(usage, null);
            // The notice shows only on the change from allowed to not allowed, so repeated usage
            // updates do not repeat it.
            if (wasAllowed && !this.nextGameAllowed) {
                publishNotice("USAGE_EXHAUSTED_AFTER_CURRENT", "今日免费次数已用完，本局结束后将停止记牌。");
            }
        } else if (update instanceof TrackerSessionUpdate.GameCounted) {
            TrackerSessionUpdate.GameCounted counted = (TrackerSessionUpdate.GameCounted) update;
            // Example: a free grant with 2 games remaining shows feedback with 2; any other grant
            // shows that tracking has started.
            showUsage(counted.usage, counted.usage.grantKind == TrackerUsageGrantKind.FREE
                    ? "本局已计入免费次数，今日剩余 " + counted.usage.remaining + " 次" : "本局已开始记牌");
        } else if (update instanceof TrackerSessionUpdate.NextGameBlocked) {
            this.nextGameAllowed = false;
            publishNotice("FREE_QUOTA_EXHAUSTED", "今日免费次数已用完，请开通会员或等待次数刷新后重新启动记牌会话。");
        } else if (update instanceof TrackerSessionUpdate.ActionRequired) {
            TrackerSessionUpdate.ActionRequired required = (TrackerSessionUpdate.ActionRequired) update;
            // Frames stop until the session admits frames again.
            this.accountReady.set(false);
            publishNotice(required.code, required.message);
        }
    }

    public final void publishAdvice(RecommendationResult advice) {
        TrackingSnapshot current = (TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue();
        // Mask 0x3FF: only the advice is replaced.
        publishSnapshot(TrackingSnapshot.copy$default(current, null, 0, 0L, 0L, advice, 1023));
    }

    public static RecommendationResult presentationOf(TrackerAiRecommendationResult result) {
        if (result instanceof TrackerAiRecommendationResult.Ready) {
            // Ready candidates are mapped for display; any result that is not Ready is handled as
            // Unavailable.
            return new ReadyRecommendations(TrackerAiPresentationMapper.mapCandidates(((TrackerAiRecommendationResult.Ready) result).candidates));
        }
        // OVERLOADED shows as busy, TIMEOUT as a timeout, and any other reason as a service error.
        switch (((TrackerAiRecommendationResult.Unavailable) result).reason) {
            case OVERLOADED:
                return new UnavailableRecommendations(UnavailableReason.SERVICE_BUSY);
            case TIMEOUT:
                return new UnavailableRecommendations(UnavailableReason.TIMEOUT);
            default:
                return new UnavailableRecommendations(UnavailableReason.SERVICE_ERROR);
        }
    }

    /** Free games left as the panel's quota label; paid games show none. */
    public final void showUsage(TrackerUsageState usage, String feedback) {
        // Example: a FREE grant with 5 remaining gives a quota label with 5; every other grant
        // gives null.
        String quota = usage.grantKind == TrackerUsageGrantKind.FREE ? "免费剩余 " + usage.remaining + " 次" : null;
        TrackerUsagePresentation presentation = new TrackerUsagePresentation(quota, feedback);
        this.usagePresentation = presentation;
        // The flag is true only when there is feedback text to show.
        getMainHandler().post(new OverlayUpdateTask(this, presentation, feedback != null));
    }

    @Override
    public void onDestroy() {
        boolean wasStarted = this.started;
        // Cleared first, so the projection's onStop, pending update handling and interference
        // ticks all do nothing from here on.
        this.started = false;
        this.accountReady.set(false);
        ImageReader reader = this.imageReader;
        if (reader != null) {
            // The listener is removed before the display is released, so no image callback runs
            // during the release.
            reader.setOnImageAvailableListener(null, null);
        }
        VirtualDisplay display = this.virtualDisplay;
        if (display != null) {
            display.release();
        }
        MediaProjection mediaProjection = this.projection;
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        // The reader is closed only after the display and the projection that write into it are
        // gone.
        if (reader != null) {
            reader.close();
        }
        TrackerOverlay trackerOverlay = this.overlay;
        if (trackerOverlay != null) {
            trackerOverlay.destroy();
        }
        // Cancelling the scope ends the update collection, so no update reaches objects that have
        // been released.
        CoroutineScopeKt.cancel(this.scope, null);
        // Teardown waits on the detector thread behind a frame still in the detector.
        this.captureExecutor.execute(new TeardownTask(this));
        // shutdown still runs the tasks already queued, the teardown included, and then lets the
        // thread end.
        this.captureExecutor.shutdown();
        HandlerThread thread = this.captureThread;
        if (thread != null) {
            // quitSafely delivers the messages already due before the looper stops.
            thread.quitSafely();
        }
        // Drops pending main-thread tasks such as overlay updates and interference ticks.
        getMainHandler().removeCallbacksAndMessages(null);
        if (wasStarted) {
            // Only a service that had started publishes this status.
            publishStatus(new TrackingRuntimeStatus(15));
        }
        // A start that never loaded leaves no LOADING phase behind: the idle snapshot again.
        if (((TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue()).phase == GamePhase.LOADING) {
            // Mask 4194303 has all 22 bits set, so every argument gives way to its default.
            TrackerStates.INSTANCE.publish(new TrackingSnapshot(null, null, null, null, null, null, 0, 0, 0L, 0L,
                    0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194303));
        }
        super.onDestroy();
    }
}
