/*
 * Turns the outcome of an update check into feedback for the user. The constructor builds the
 * update endpoints once, picks an update source from that outcome and creates the UpdateManager
 * whose state flow it exposes. showResult branches on whether endpoints exist: without them, only
 * manual checks get a toast for no-update or failure; with them, required and optional updates get
 * a custom dialog, and manual checks get no-update and failure messages through a message
 * callback. checkOnStart is the automatic entry point.
 */
package app.ui.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdador.android.R;

import app.config.DialogActionListener;
import app.coroutines.sync.ViewBuilder;
import app.format.ViewHelpers;
import app.overlay.OverlayController;
import app.payment.PreferenceStore;
import app.pay.PayGateway;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import app.ui2.DialogBuilder;
import app.ui2.DialogContentBuilder;
import app.ui2.MultiAction;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.HttpUrl;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UpdateChecker {
    /**
     * Kept from getApplicationContext, so the repository's preference store is not tied to the
     * caller's context.
     */
    public final Context appContext;
    /**
     * Raw outcome of createEndpoints: an Enabled on success, or a Result.Failure wrapping what it
     * threw.
     */
    public final Object endpointResult;
    /**
     * Enabled endpoints, or null when createEndpoints threw; showResult uses this null to choose
     * the toast-only path.
     */
    public final Enabled endpoints;
    /**
     * While true, showResult ignores every result on the endpoints path; the toast path does not
     * read it.
     */
    public boolean inProgress;
    public final UpdateManager repository;
    public final StateFlow<UpdateAvailability> state;

    public UpdateChecker(Context context) {
        UpdateSource updateSource;
        this.appContext = context.getApplicationContext();
        Object result;
        boolean z;
        // Anything thrown while building the endpoints, including the IllegalArgumentException for
        // a bad host, is captured as a Result.Failure instead of failing construction.
        try {
            result = UpdateSources.createEndpoints();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        this.endpointResult = result;
        // A failure becomes null before the cast, so endpoints is either the built Enabled or
        // null.
        if ((result instanceof Result.Failure)) {
            result = null;
        }
        this.endpoints = (Enabled) result;
        InstalledBuild installedBuild = new InstalledBuild();
        // True when endpoint creation either threw or returned endpoints.
        z = (this.endpointResult instanceof Result.Failure) || this.endpoints != null;
        // Source choice: a thrown host check gives UpdateSources.PRODUCTION, whose fetchRelease
        // yields FailedState(CONFIGURATION); built endpoints give a PayGateway source wrapping
        // them; otherwise PREVIEW, whose fetchRelease yields Loading.
        if ((this.endpointResult instanceof Result.Failure)) {
            updateSource = UpdateSources.PRODUCTION;
        } else if (this.endpoints != null) {
            PayGateway gateway = this.endpoints.endpoints;
            updateSource = new PayGateway(gateway);
        } else {
            updateSource = UpdateSources.PREVIEW;
        }
        Context context2 = this.appContext;
        Intrinsics.checkNotNullExpressionValue(context2, "appContext");
        this.repository = new UpdateManager(installedBuild, z, updateSource, new PreferenceStore(context2, 2));
        this.state = (this.repository.getState());
    }

    /**
     * Automatic entry point: forwards to showResult with CheckMode.Automatic, so no-update and
     * failure results stay silent and optional versions already in the dismissed set are skipped.
     */
    public static void checkOnStart(UpdateChecker androidUpdateChecker, Activity activity, CheckResult result) {
        androidUpdateChecker.showResult(activity, result, CheckMode.Automatic);
    }

    /**
     * Shows feedback for result on the given activity; toasts and dialogs are skipped when the
     * activity is finishing or destroyed.
     */
    public final void showResult(Activity activity, CheckResult result, CheckMode checkMode) {
        Intrinsics.checkNotNullParameter(result, "result");
        Enabled enabled = this.endpoints;
        String message = null;
        PayGateway gateway = null;
        if (enabled != null) {
            gateway = enabled.endpoints;
        }
        // No endpoints: only manual checks get feedback, and only as a toast. Required and
        // optional updates leave message null, so nothing is shown.
        if (gateway == null) {
            if (checkMode == CheckMode.Manual) {
                if ((result instanceof NoUpdate)) {
                    message = "已是最新版本";
                } else if ((result instanceof FailedCheck)) {
                    // The text is chosen by ordinal: 0 (CONFIGURATION) and 2 (INVALID_RESPONSE)
                    // share the generic text and 1 (NETWORK) gets the retry text; any other
                    // ordinal throws NoWhenBranchMatchedException.
                    int ordinal = ((FailedCheck) result).reason.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            message = "检查更新失败，请稍后重试";
                        } else {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            message = "暂时无法检查更新";
                        }
                    } else {
                        message = "暂时无法检查更新";
                    }
                }
                // The toast needs a non-blank message and a live activity; otherwise the call ends
                // without output.
                if (message != null && !StringsKt.isBlank(message) && (!activity.isFinishing() && !activity.isDestroyed())) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else if (!this.inProgress) {
            // Endpoints path, entered only when no check is in progress. The controller bundles
            // the repository, two UpdateSources with modes 3 and 4, a download opener built from
            // the gateway's second value, a message callback and the prompt-flag callback, and the
            // dialog buttons act through it.
            UpdateManager repository = this.repository;
            UpdateSources sourceMode3 = new UpdateSources(3);
            UpdateSources sourceMode4 = new UpdateSources(4);
            String downloadUrl = ((HttpUrl) gateway.second).toString();
            PayGateway openDownload = new PayGateway(16, activity, downloadUrl);
            ScreenBuilder showMessage = new ScreenBuilder(15, this, activity);
            ViewBuilder setPromptShowing = new ViewBuilder(7, this);
            OverlayController controller = new OverlayController(repository, sourceMode3, sourceMode4, openDownload, showMessage, setPromptShowing);
            if (result instanceof RequiredUpdate) {
                RequiredUpdate requiredUpdate = (RequiredUpdate) result;
                DialogActionListener startDownload = new DialogActionListener(9, controller);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The prompt flag is set only when a dialog is shown that can clear it.
                    setPromptShowing.invoke(Boolean.TRUE);
                    // The ref is filled only after build(), so the button callbacks, which are
                    // created before the dialog exists, can still reach it.
                    Ref.ObjectRef dialogRef = new Ref.ObjectRef();
                    MultiAction onDownload = new MultiAction(9, dialogRef, startDownload);
                    DialogContentLayout layout = new DialogContentLayout(activity);
                    // Orientation 1 is LinearLayout.VERTICAL, which stacks title, details and
                    // button; padding is 24, 22, 24 and 18 dp for left, top, right and bottom,
                    // converted with dpToPx.
                    layout.setOrientation(1);
                    layout.setPadding(UiComponents.dpToPx(activity, 24), UiComponents.dpToPx(activity, 22), UiComponents.dpToPx(activity, 24),
                            UiComponents.dpToPx(activity, 18));
                    ProductionRelease production = requiredUpdate.production;
                    View title = UiComponents.createStyledText(activity, "必须更新到 ".concat(production.versionName), 18.0F, 0, 4);
                    title.setId(R.id.update_prompt_title);
                    layout.addView(title);
                    String releaseNotes = production.releaseNotes;
                    // Blank release notes, including whitespace-only ones, are replaced by a fixed
                    // notice.
                    String notes = StringsKt.isBlank(releaseNotes)
                            ? "当前版本已无法继续使用，请更新到最新版。"
                            : releaseNotes;
                    // trimIndent removes the 16-space indent common to the template lines and
                    // drops the leading and trailing blank lines, leaving the labelled version
                    // code, publish time, size from ViewHelpers.formatSize, and the notes.
                    TextView details = UiComponents.createStyledText(activity,
                            StringsKt.trimIndent("\n                版本号：" + production.versionCode
                            + "\n                发布时间：" + production.publishedAt
                            + "\n                安装包：" + ViewHelpers.formatSize(production.apkByteSize)
                            + "\n\n                更新内容\n                " + notes
                            + "\n                "), 14.0F, R.color.text_secondary, 8);
                    details.setId(R.id.update_prompt_details);
                    details.setPadding(0, UiComponents.dpToPx(activity, 14), 0, UiComponents.dpToPx(activity, 18));
                    layout.addView(details);
                    View download = UiComponents.createDarkButton(activity, "立即更新", new DialogActionListener(8, onDownload));
                    download.setId(R.id.update_prompt_download);
                    // LayoutParams(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height, so
                    // the button spans the dialog's width.
                    layout.addView(download, new LinearLayout.LayoutParams(-1, -2));
                    DialogBuilder builder = new DialogBuilder(activity);
                    DialogBuilder.setCustomView$default(builder, layout, 4);
                    // The required prompt is built non-cancelable, unlike the optional one,
                    // leaving the download button as its only action in this layout.
                    builder.cancelable = false;
                    Dialog dialog = builder.build();
                    dialogRef.element = dialog;
                    // If show() throws, no dialog can clear the prompt flag, so it is cleared here.
                    try {
                        dialog.show();
                    } catch (Throwable th) {
                        // The failure value is dropped, so an exception from show() goes no
                        // further than this catch.
                        ResultKt.createFailure(th);
                        setPromptShowing.invoke(Boolean.FALSE);
                    }
                }
            } else if (result instanceof OptionalUpdate) {
                // Only automatic checks consult the dismissed set; a manual check shows the prompt
                // even for a dismissed version.
                if (checkMode == CheckMode.Automatic) {
                    OptionalUpdate optionalUpdate = (OptionalUpdate) result;
                    boolean contains;
                    // Automatic checks don't prompt again for a version the user already answered
                    synchronized (repository) {
                        // Read while holding the repository's monitor. Example: if 5100 is in
                        // dismissedVersionCodes, an automatic OptionalUpdate for 5100 returns here
                        // with no dialog and the prompt flag untouched.
                        contains = repository.dismissedVersionCodes.contains(optionalUpdate.production.versionCode);
                    }
                    if (contains) {
                        return;
                    }
                }
                OptionalUpdate optionalUpdate = (OptionalUpdate) result;
                // Kind 0 records the decision and passes false to the controller's prompt
                // callback; kind 1 also opens the gate, as InstallAction shows.
                InstallAction laterAction = new InstallAction(controller, optionalUpdate, 0);
                InstallAction updateAction = new InstallAction(controller, optionalUpdate, 1);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    setPromptShowing.invoke(Boolean.TRUE);
                    Ref.ObjectRef dialogRef = new Ref.ObjectRef();
                    MultiAction onLater = new MultiAction(7, dialogRef, laterAction);
                    MultiAction onUpdate = new MultiAction(8, dialogRef, updateAction);
                    DialogContentLayout layout = new DialogContentLayout(activity);
                    layout.setOrientation(1);
                    layout.setPadding(UiComponents.dpToPx(activity, 24), UiComponents.dpToPx(activity, 22), UiComponents.dpToPx(activity, 24),
                            UiComponents.dpToPx(activity, 18));
                    ProductionRelease production = optionalUpdate.production;
                    View title = UiComponents.createStyledText(activity, "发现新版本 ".concat(production.versionName), 18.0F, 0, 4);
                    title.setId(R.id.update_prompt_title);
                    layout.addView(title);
                    String releaseNotes = production.releaseNotes;
                    String notes = StringsKt.isBlank(releaseNotes) ? "暂无发布说明" : releaseNotes;
                    TextView details = UiComponents.createStyledText(activity,
                            StringsKt.trimIndent("\n                版本号：" + production.versionCode
                            + "\n                发布时间：" + production.publishedAt
                            + "\n                安装包：" + ViewHelpers.formatSize(production.apkByteSize)
                            + "\n\n                更新内容\n                " + notes
                            + "\n                "), 14.0F, R.color.text_secondary, 8);
                    details.setId(R.id.update_prompt_details);
                    details.setPadding(0, UiComponents.dpToPx(activity, 14), 0, UiComponents.dpToPx(activity, 18));
                    layout.addView(details);
                    // The later and update actions share one full-width row, using the same -1/-2
                    // layout parameters as the required prompt's button.
                    layout.addView(UiComponents.createHorizontalLayout(activity, new DialogContentBuilder(activity, onLater, onUpdate, 9)),
                            new LinearLayout.LayoutParams(-1, -2));
                    DialogBuilder builder = new DialogBuilder(activity);
                    DialogBuilder.setCustomView$default(builder, layout, 4);
                    builder.cancelable = true;
                    Dialog dialog = builder.build();
                    dialogRef.element = dialog;
                    // Same guard as the required prompt: if show() throws, the prompt flag is
                    // reset to false.
                    try {
                        dialog.show();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                        setPromptShowing.invoke(Boolean.FALSE);
                    }
                }
            } else if (result instanceof NoUpdate) {
                // On the endpoints path, no-update goes through the message callback, and only for
                // manual checks.
                if (checkMode == CheckMode.Manual) {
                    showMessage.invoke("已是最新版本");
                    return;
                }
            } else {
                // CheckResult implementations other than the four handled here throw
                // NoWhenBranchMatchedException.
                if (!(result instanceof FailedCheck)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Unlike the toast path, the text is picked by comparing with NETWORK rather than
                // by ordinal, which gives the same mapping.
                if (checkMode == CheckMode.Manual) {
                    showMessage.invoke(((FailedCheck) result).reason == FailureReason.NETWORK
                            ? "检查更新失败，请稍后重试"
                            : "暂时无法检查更新");
                }
            }
        }
    }
}
