/*
 * Builds the About screen and answers its diagnostic-code tap. One class serves both as a layout
 * filler (invoke with a LinearLayout, kinds 1 and 2) and as a click action (invoke with no
 * argument, kind 3). Kind 1 adds the padded logo and then a section whose content comes from a
 * nested kind 2 instance, which gets the same version-click ref and update dot. The activity's
 * diagnosticsRunning flag is the state that stops repeated taps from starting parallel requests.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The About screen by kind: 1 fills the page (logo, then the rows), 2 fills the rows card (version
 * with the update dot, feedback, privacy, diagnostic code), 3 is the diagnostic-code click, which
 * requests one code at a time.
 */
public final class AboutScreenBuilder implements Function1, Function0 {
    public final DetailActivity activity;
    /**
     * Read only when the rows are built. Whatever element holds at that moment, a Function0 or
     * null, becomes the version row's click.
     */
    public final Ref.ObjectRef versionClick;
    public final View updateDot;
    public final int kind;

    public AboutScreenBuilder(DetailActivity activity, Ref.ObjectRef versionClick, View updateDot, int kind) {
        this.activity = activity;
        this.versionClick = versionClick;
        this.updateDot = updateDot;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout layout = (LinearLayout) obj;
        DetailActivity activity = this.activity;
        // Any kind other than 1 takes the rows branch below. Kind 3 is built only to be invoked
        // without an argument.
        if (this.kind == 1) {
            LinearLayout logo = UiComponents.createVerticalLayout(activity, new GuideOverlayBuilder(activity, 4));
            logo.setPadding(0, UiComponents.dpToPx(activity, 28), 0, UiComponents.dpToPx(activity, 28));
            layout.addView(logo);
            layout.addView(UiComponents.createSection(activity, null, new AboutScreenBuilder(activity, this.versionClick, this.updateDot, 2)));
            return Unit.INSTANCE;
        }
        // The version row's trailing view, built around the update dot.
        LinearLayout version = UiComponents.createHorizontalLayout(activity, new ScreenBuilder(4, activity, this.updateDot));
        layout.addView(UiComponents.createRow(activity, R.drawable.ic_md_info, "当前版本", null, version, (Function0) this.versionClick.element, 4));
        layout.addView(UiComponents.createDivider(activity));
        layout.addView(UiComponents.createRow(activity, R.drawable.ic_md_send, "意见反馈", null, null, new DetailAction(activity, 10), 12));
        layout.addView(UiComponents.createDivider(activity));
        layout.addView(UiComponents.createRow(activity, R.drawable.ic_md_verified_user, "隐私政策", null, null, new DetailAction(activity, 11), 12));
        layout.addView(UiComponents.createDivider(activity));
        // This kind 3 instance needs neither the ref nor the dot, because the no-argument invoke
        // reads only the activity.
        layout.addView(UiComponents.createRow(activity, R.drawable.ic_md_description, "复制诊断码", "联系客服时提供，15 分钟内有效", null,
                new AboutScreenBuilder(activity, null, null, 3), 8));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        DetailActivity activity = this.activity;
        // While the flag is set, further taps return at once, so at most one request started here
        // runs at a time.
        if (!activity.diagnosticsRunning) {
            activity.diagnosticsRunning = true;
            // Launched in the activity's lifecycle scope, so the request is cancelled if the
            // activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.ScreenCoroutine(activity, null, 5));
        }
        return Unit.INSTANCE;
    }
}
