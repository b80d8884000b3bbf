/*
 * Builds the launcher UI in code: a frame holds the home panel and the Me panel, and a bottom bar
 * below it switches which of the two is visible. refreshState rebinds both panels on create, on
 * resume and after every change made on the home panel. On first run a non-cancelable privacy
 * sheet comes up, and only consent starts the config, state and update coroutines. The start/stop
 * button either stops the running capture service or requests overlay, notification and screen
 * capture permission in turn, each through its own result launcher.
 */
package com.evdador.android;

import android.app.Dialog;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.config.ConfigSyncJob;
import app.config.ConsentDialogContent;
import app.config.DialogShowAnimator;
import app.config.PermissionResultHandler;
import app.format.ViewHelpers;
import app.rules.TrackerModeConfig;
import app.settings.AccessGateReason;
import app.settings.UserProfile;
import app.ui.kit.UiComponents;
import app.ui.toast.UpdateAvailability;
import app.ui2.ContactActions;
import app.ui2.CustomerServiceController;
import app.ui2.DialogProvider;
import app.ui2.LoginPromptView;
import app.ui2.TrackingControlPanel;
import app.ui2.TrackingController;
import com.evdador.android.capture.ScreenCaptureService;
import config.ConfigHolder;
import core.AppContainer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import tracking.state.TrackerStates;
import tracking.state.TrackingRuntimeStatus;
import tracking.state.TrackingSnapshot;

/**
 * The launcher: the home panel (game, rules, start/stop tracking) and the Me tab under a bottom
 * bar, the privacy sheet on first run, and the permission chain that starts the capture service.
 */
public final class MainActivity extends AppCompatActivity implements TrackingController, ContactActions {
    public static final int CLASS_INIT = 0;

    public TrackingControlPanel homePanel;
    public LoginPromptView mePanel;
    public CustomerServiceController customerService;
    public BottomSheetDialog privacySheet;
    /**
     * Guards onPrivacyAccepted, so its three coroutines are launched once per activity instance
     * even if consent is reported twice.
     */
    public boolean syncStarted;

    /** Set while the overlay settings screen is open for the start chain. */
    public boolean awaitingOverlayPermission;
    /** A scheduled clear (TaskActionJob.cancelScheduled): its deadline in epoch millis and its job. */
    public Long pendingDeadline;
    public Job pendingTask;

    /**
     * The launchers are registered as field initializers, so they exist before the activity
     * starts, as registerForActivityResult requires. The number given to PermissionResultHandler
     * tells the results apart: 0 is the overlay settings screen, 1 the notification permission and
     * 2 the screen capture.
     */
    public final ActivityResultLauncher overlayPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultHandler(this, 0));
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this, 1));
    public final ActivityResultLauncher captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultHandler(this, 2));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.customerService = new CustomerServiceController(this);
        this.homePanel = new TrackingControlPanel(this, this);
        this.mePanel = new LoginPromptView(this, appContainer().preferences, this);
        FrameLayout content = new FrameLayout(this);
        content.addView(this.homePanel);
        // The Me panel starts hidden, so the home panel shows under the first tab.
        this.mePanel.setVisibility(View.GONE);
        content.addView(this.mePanel);
        BottomNavigationView bar = new BottomNavigationView(this);
        // The items get ids 1 and 2. onTabSelected treats id 1 as the home panel and any other id
        // as the Me tab.
        bar.getMenu().add(0, 1, 0, "记牌").setIcon(R.drawable.ic_md_style);
        bar.getMenu().add(0, 2, 1, "我的").setIcon(R.drawable.ic_md_account_circle);
        bar.setOnItemSelectedListener(this::onTabSelected);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Width -1 is match parent, and height 0 with weight 1 gives the content all the height
        // the wrap-content bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        // Both panels are bound before the privacy step, so they already show the stored state
        // behind the sheet.
        refreshState();
        // The API and update checks wait for the privacy consent.
        if (appContainer().preferences.hasAcceptedPrivacy()) {
            onPrivacyAccepted();
        } else {
            showPrivacySheet();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The readiness banner follows permissions changed in the system settings.
        refreshState();
    }

    public final boolean onTabSelected(MenuItem item) {
        boolean home = item.getItemId() == 1;
        this.homePanel.setVisibility(home ? View.VISIBLE : View.GONE);
        this.mePanel.setVisibility(home ? View.GONE : View.VISIBLE);
        return true;
    }

    public final AppContainer appContainer() {
        return ConfigHolder.instance.load(this);
    }

    /** Rebinds the home panel and the Me tab to the stored config and the current states. */
    public final void refreshState() {
        // The profile is read once, so both panels and the gate see the same value.
        UserProfile profile = appContainer().account.profile.getValue();
        this.homePanel.bindState(appContainer().preferences.getModeConfig(), (TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue(),
                accessGateReason(profile), (TrackingRuntimeStatus) TrackerStates.statusState.getValue(), profile);
        this.mePanel.bindProfile(profile, ((UpdateAvailability) appContainer().updates.state.getValue()).hasUpdate);
    }

    public final void refreshUi() {
        refreshState();
    }

    /** Login comes before membership; null means access is allowed. */
    public static AccessGateReason accessGateReason(UserProfile profile) {
        // A signed-out profile returns LOGIN_REQUIRED without its entitlement being looked at. A
        // signed-in profile whose entitlement is valid at the current epoch second returns null.
        if (!profile.hasCredentials()) {
            return AccessGateReason.LOGIN_REQUIRED;
        }
        // isValidAt takes seconds, which is why the millisecond clock is divided by 1000.
        return profile.getEntitlement().isValidAt(System.currentTimeMillis() / 1000) ? null : AccessGateReason.MEMBERSHIP_REQUIRED;
    }

    /** Nothing new opens while the activity is going away. */
    public final boolean isBusy() {
        return isFinishing() || isDestroyed();
    }

    public final void navigate(String screen) {
        startActivity(ViewHelpers.detailIntent(this, screen));
    }

    /** Sends the user where the gate points: to login, or to the membership plans. */
    public final void showAccessGate(AccessGateReason reason) {
        // Any reason other than LOGIN_REQUIRED, MEMBERSHIP_REQUIRED included, opens the vip
        // screen.
        navigate(reason == AccessGateReason.LOGIN_REQUIRED ? "login" : "vip");
    }

    public final void dismissSheets() {
        if (this.privacySheet != null && this.privacySheet.isShowing()) {
            this.privacySheet.dismiss();
        }
    }

    /** Saves a config chosen on the home panel and shows it. */
    public final void applyConfig(TrackerModeConfig config) {
        appContainer().preferences.saveModeConfig(config);
        refreshState();
    }

    public final void onGameSelected(String game) {
        // The game choice is written directly under selected_game, and then the panels are rebound
        // to show it.
        appContainer().preferences.prefs.edit().putString("selected_game", game).apply();
        refreshState();
    }

    public final void showPrivacySheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        // The sheet is not cancelable, so it can only be left through the content that
        // ConsentDialogContent builds.
        sheet.setCancelable(false);
        sheet.setContentView(UiComponents.createVerticalLayout(this, new ConsentDialogContent(1, this, sheet)));
        sheet.setOnShowListener(new DialogShowAnimator(sheet, 0));
        // The sheet is kept so that dismissSheets can close it later.
        this.privacySheet = sheet;
        sheet.show();
    }

    /** After consent: the remote config, the state collectors and the update check start. */
    public final void onPrivacyAccepted() {
        if (this.syncStarted) {
            return;
        }
        this.syncStarted = true;
        ConfigSyncJob job = new ConfigSyncJob(this);
        // All three coroutines run in the lifecycle scope and end when the activity is destroyed.
        // They start together and do not wait on each other.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> job.repeatWhenStarted(c));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> job.syncRemoteConfig(c));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> job.checkForUpdates(c));
    }

    /** The start/stop button: stops a running session, or walks the permission chain to start one. */
    @Override
    public final void onStartStop() {
        if (isBusy()) {
            return;
        }
        // A running session is stopped through the service's STOP action, not by stopping the
        // service directly.
        if (((TrackingRuntimeStatus) TrackerStates.statusState.getValue()).started) {
            startService(ScreenCaptureService.Companion.createActionIntent(this, "com.evdador.android.action.STOP"));
            return;
        }
        // Each missing permission launches its request and ends this call. The order is overlay
        // first, then notifications, then screen capture.
        if (!Settings.canDrawOverlays(this)) {
            this.awaitingOverlayPermission = true;
            this.overlayPermissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        // Notification permission is a runtime permission only from API 33; 0 is
        // PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            return;
        }
        onPermissionsReady();
    }

    /** Overlay and notifications settled: asks for the screen capture. */
    public final void onPermissionsReady() {
        MediaProjectionManager manager = getSystemService(MediaProjectionManager.class);
        // The user's answer goes to the capture launcher's handler, kind 2.
        this.captureLauncher.launch(manager.createScreenCaptureIntent());
    }

    @Override
    public final void contactDeveloper() {
        ((Dialog) new DialogProvider(this.customerService, 1).invoke()).show();
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
