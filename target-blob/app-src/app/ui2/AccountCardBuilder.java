package app.ui2;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.settings.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Kind 0 fills the account screen; any other kind fills the card inside it.
 */
public final class AccountCardBuilder implements Function1 {

    public final int kind;
    public final DetailActivity activity;
    public final UserProfile account;

    public AccountCardBuilder(DetailActivity detailActivity, UserProfile userProfile, int i) {
        this.kind = i;
        this.activity = detailActivity;
        this.account = userProfile;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        UserProfile userProfile = this.account;
        switch (kind) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) obj;
                int i = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$screenScroll");
                DetailActivity detailActivity = this.activity;
                // The card's rows come from a kind-1 builder that shares the same profile.
                linearLayout.addView(UiComponents.createCard(detailActivity, 0, new AccountCardBuilder(detailActivity, userProfile, 1)));
                // The sign-out button only opens a confirmation dialog, DetailAction kind 6. The
                // session is cleared only after the user confirms.
                DetailAction detailAction = new DetailAction(detailActivity, 6);
                MaterialButton materialButton = UiComponents.createToneButton(detailActivity, "退出登录", ButtonStyle.DESTRUCTIVE, detailAction);
                UiComponents.applyVerticalMargins(materialButton, 20, 2);
                linearLayout.addView(materialButton);
                break;
            default:
                LinearLayout card = (LinearLayout) obj;
                int i4 = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(card, "$this$card");
                String str2 = userProfile.phone;
                long j = userProfile.expiresAtSeconds;
                DetailActivity detailActivity2 = this.activity;
                card.addView(UiComponents.createRow(detailActivity2, R.drawable.ic_md_phone, "手机号", str2, null, null, 248));
                card.addView(UiComponents.createDivider(detailActivity2));
                String str3 = userProfile.userId;
                // A null user ID shows as an empty value.
                card.addView(UiComponents.createRow(detailActivity2, R.drawable.ic_md_person_outline, "账号 ID", str3 == null ? "" : str3, null, null, 248));
                card.addView(UiComponents.createDivider(detailActivity2));
                // expiresAtSeconds is in seconds, so it is multiplied by 1000 for Date. Zero or a
                // negative value shows a dash. Formatting uses the device's default time zone.
                card.addView(UiComponents.createRow(detailActivity2, R.drawable.ic_vip_crown, "会员有效期", j > 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(j * 1000)) : "—", null, null, 248));
                break;
        }
        return unit;
    }
}
