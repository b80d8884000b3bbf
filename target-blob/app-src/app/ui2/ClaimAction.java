package app.ui2;

import android.widget.LinearLayout;

import app.api.DialogCancelAction;
import app.format.ViewHelpers;
import com.evdador.android.ui.DetailActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import org.json.JSONObject;

public final class ClaimAction implements Function0 {
    public final boolean silver;
    public final DetailActivity activity;
    public final JSONObject taskObject;
    public final LinearLayout card;

    public ClaimAction(boolean z, DetailActivity detailActivity, JSONObject jSONObject, LinearLayout linearLayout) {
        this.silver = z;
        this.activity = detailActivity;
        this.taskObject = jSONObject;
        this.card = linearLayout;
    }

    @Override
    public final Object invoke() {
        int flags = DetailActivity.INITIAL_STATE;
        // When silver is false, the action only opens the login screen.
        if (this.silver) {
            JSONObject jSONObject = this.taskObject;
            Intrinsics.checkNotNull(jSONObject);
            String optString = jSONObject.optString("task_url");
            Intrinsics.checkNotNull(optString);
            // A missing task_url reads as empty and is treated as blank, so no guide is shown. The
            // guide also requires show_guide to be true.
            if (!StringsKt.isBlank(optString) && jSONObject.optBoolean("show_guide")) {
                DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
                // A missing name gives an empty title. The content and button text fall back to
                // defaults.
                String optString2 = jSONObject.optString("name");
                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                dialogBuilder.title = optString2;
                String optString3 = jSONObject.optString("guide_content", "即将跳转到任务页面，完成后返回领取奖励。");
                Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                dialogBuilder.message = optString3;
                dialogBuilder.addSecondaryButton("取消", new DialogCancelAction(7));
                String optString4 = jSONObject.optString("guide_button", "复制并跳转");
                Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                DialogBuilder.addPrimaryButton$default(dialogBuilder, optString4, new DeferredAction(jSONObject, this.activity, optString, 1), 2);
                dialogBuilder.show();
            } else {
                // Without a guide, the claim proceeds straight away and receives the card layout.
                DetailActivity detailActivity = this.activity;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new androidx.lifecycle.j0(detailActivity, jSONObject, this.card, null, 3));
            }
        } else {
            DetailActivity detailActivity2 = this.activity;
            detailActivity2.startActivity(ViewHelpers.detailIntent(detailActivity2, "login"));
        }
        return Unit.INSTANCE;
    }
}
