package app.ui2;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a card with a title row. When not done, it also adds a hint line and an action button.
 */
public final class DetailCardBuilder implements Function1 {

    public final DetailActivity activity;

    public final boolean done;

    public final String hint;

    public final String actionLabel;

    public final FunctionReferenceImpl action;

    public final String title;

    public final String detail;

    public DetailCardBuilder(DetailActivity detailActivity, boolean z, String str, String str2, Function0 action, String str3, String str4) {
        this.activity = detailActivity;
        this.done = z;
        this.hint = str;
        this.actionLabel = str2;
        // The constructor's Function0 must also be a FunctionReferenceImpl, or this cast fails. It is cast back to
        // Function0 when the button is made.
        this.action = (FunctionReferenceImpl) action;
        this.title = str3;
        this.detail = str4;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        int flags = DetailActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$card");
        linearLayout.addView(UiComponents.createHorizontalLayout(this.activity, new RewardRowBuilder(this.activity, this.title, this.done, this.detail, 0)));
        // A done card shows only the title row, with no hint or button.
        if (!this.done) {
            TextView viewCreateStyledText = UiComponents.createStyledText(this.activity, this.hint, 14.0f, R.color.text_secondary, 8);
            viewCreateStyledText.setPadding(0, UiComponents.dpToPx(this.activity, 8), 0, 0);
            linearLayout.addView(viewCreateStyledText);
            MaterialButton materialButtonCreateToneButton = UiComponents.createToneButton(this.activity, this.actionLabel, ButtonStyle.PLAIN, (Function0) this.action);
            UiComponents.applyVerticalMargins(materialButtonCreateToneButton, 12, 2);
            linearLayout.addView(materialButtonCreateToneButton);
        }
        return Unit.INSTANCE;
    }
}
