package app.ui2;

import android.widget.LinearLayout;

import app.api.DialogCancelAction;
import app.format.StringUtils;
import app.format.ViewHelpers;
import com.evdador.android.ui.DetailActivity;

import org.json.JSONObject;

public final class ClaimAction implements k4.a_2 {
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

    @Override // k4.a_2
    public final Object a() {
        int flags = DetailActivity.defaultFlags;
        // When silver is false, the action only opens the login screen.
        if (this.silver) {
            JSONObject jSONObject = this.taskObject;
            l4.i.b(jSONObject);
            String optString = jSONObject.optString("task_url");
            l4.i.b(optString);
            // A missing task_url reads as empty and is treated as blank, so no guide is shown. The
            // guide also requires show_guide to be true.
            if (!StringUtils.isBlank(optString) && jSONObject.optBoolean("show_guide")) {
                DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
                // A missing name gives an empty title. The content and button text fall back to
                // defaults.
                String optString2 = jSONObject.optString("name");
                l4.i.d(optString2, "optString(...)");
                dialogBuilder.title = optString2;
                String optString3 = jSONObject.optString("guide_content", "即将跳转到任务页面，完成后返回领取奖励。");
                l4.i.d(optString3, "optString(...)");
                dialogBuilder.message = optString3;
                dialogBuilder.addSecondaryButton("取消", new DialogCancelAction(7));
                String optString4 = jSONObject.optString("guide_button", "复制并跳转");
                l4.i.d(optString4, "optString(...)");
                DialogBuilder.addPrimaryButton(dialogBuilder, optString4, new TokenManagerTask(jSONObject, this.activity, optString, 1), 2);
                dialogBuilder.show();
            } else {
                // Without a guide, the claim proceeds straight away and receives the card layout.
                DetailActivity detailActivity = this.activity;
                u4.y_2.k(androidx.lifecycle.r0_2.e(detailActivity), null, new androidx.lifecycle.j0(detailActivity, jSONObject, this.card, null, 3), 3);
            }
        } else {
            DetailActivity detailActivity2 = this.activity;
            detailActivity2.startActivity(ViewHelpers.detailIntent(detailActivity2, "login"));
        }
        return x3.g_2.a;
    }
}
