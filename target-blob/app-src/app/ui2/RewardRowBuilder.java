package app.ui2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DimensionHelpers;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * One builder serves two row shapes chosen by kind. The card and silver fields change type with
 * kind, and a mismatch throws ClassCastException.
 */
public final class RewardRowBuilder implements Function1 {
    public final int kind;
    public final DetailActivity activity;
    public final Object card;
    public final boolean claimed;
    public final Object silver;

    public RewardRowBuilder(DetailActivity detailActivity, Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.activity = detailActivity;
        this.card = obj;
        this.claimed = z;
        this.silver = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            String title = (String) this.card;
            String rewardAction = (String) this.silver;
            LinearLayout horizontal = (LinearLayout) obj;
            int flags = DetailActivity.INITIAL_STATE;
            Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
            // Centred vertically. The weighted zero-width spacer pushes the status to the end.
            horizontal.setGravity(16);
            horizontal.addView(UiComponents.createText(this.activity, title, 16.0f, R.color.text_primary, true));
            horizontal.addView(new View(this.activity), new LinearLayout.LayoutParams(0, 1, 1.0f));
            TextView status;
            if (this.claimed) {
                status = UiComponents.createStyledText(this.activity, "已就绪", 13.0f, R.color.text_secondary, 8);
            } else {
                status = UiComponents.createStyledText(this.activity, rewardAction, 12.0f, R.color.text_primary, 8);
                UiComponents.applyFontWeight(status, 500);
                status.setGravity(17);
                status.setPadding(UiComponents.dpToPx(this.activity, 8), UiComponents.dpToPx(this.activity, 4), UiComponents.dpToPx(this.activity, 8), UiComponents.dpToPx(this.activity, 4));
                status.setBackground(UiComponents.buildBackgroundWithDefaults(this.activity, 6, R.color.surface_tint, null, 8));
                status.setPadding(UiComponents.dpToPx(this.activity, 8), UiComponents.dpToPx(this.activity, 3), UiComponents.dpToPx(this.activity, 8), UiComponents.dpToPx(this.activity, 3));
            }
            horizontal.addView(status);
            return Unit.INSTANCE;
        }
        JSONObject cardData = (JSONObject) this.card;
        LinearLayout silverLayout = (LinearLayout) this.silver;
        LinearLayout rewardRow = (LinearLayout) obj;
        int flags = DetailActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(rewardRow, "$this$horizontal");
        rewardRow.setMinimumHeight(UiComponents.dpToPx(this.activity, 50));
        // The detail column takes all width not used by the count and the button.
        rewardRow.addView(UiComponents.createVerticalLayout(this.activity, new ScreenBuilder(5, this.activity, cardData)), new LinearLayout.LayoutParams(0, -2, 1.0f));
        // A missing reward_count reads as 0.
        TextView rewardCount = UiComponents.createStyledText(this.activity, DimensionHelpers.concatCount(cardData.optInt("reward_count"), "+", "天"), 13.0f, R.color.text_secondary, 8);
        rewardCount.setTypeface(Typeface.MONOSPACE);
        rewardCount.setPadding(UiComponents.dpToPx(this.activity, 6), 0, UiComponents.dpToPx(this.activity, 10), 0);
        rewardRow.addView(rewardCount);
        boolean canClaim = cardData.optBoolean("can_claim");
        String string;
        if (this.claimed) {
            // claim_text falls back to a default label when absent.
            string = cardData.optString("claim_text", "领取");
        } else {
            string = "登录领取";
        }
        Intrinsics.checkNotNull(string);
        // When claimed is false, the button is always enabled and leads to login. When it is true,
        // can_claim decides.
        boolean enabled = !this.claimed || canClaim;
        ClaimAction claimAction = new ClaimAction(this.claimed, this.activity, cardData, silverLayout);
        // An enabled button is DARK, and a disabled one is MUTED.
        MaterialButton claim = UiComponents.createToneButton(this.activity, string, enabled ? ButtonStyle.DARK : ButtonStyle.MUTED, claimAction);
        claim.setSingleLine(true);
        claim.setTextSize(14.0f);
        // TextView and View keep separate minimums, so both are set to keep either default from
        // winning.
        claim.setMinHeight(UiComponents.dpToPx(this.activity, 34));
        claim.setMinimumHeight(UiComponents.dpToPx(this.activity, 34));
        claim.setMinimumWidth(UiComponents.dpToPx(this.activity, 72));
        claim.setMinWidth(UiComponents.dpToPx(this.activity, 72));
        claim.setCornerRadius(UiComponents.dpToPx(this.activity, 8));
        claim.setPadding(UiComponents.dpToPx(this.activity, 16), 0, UiComponents.dpToPx(this.activity, 16), 0);
        claim.setEnabled(enabled);
        rewardRow.addView(claim);
        return Unit.INSTANCE;
    }
}
