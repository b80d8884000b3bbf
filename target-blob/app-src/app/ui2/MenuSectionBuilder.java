package app.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import app.coroutines.sync.ViewBuilder;
import app.dispatch.DialogMethodReference;
import app.dispatch.DimensionHelpers;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single Function1 type that serves several layout builders for the login prompt screen. The id
 * given at construction picks which body invoke runs, so each id must stay paired with the
 * receiver its caller expects: vertical, menuSection or horizontal.
 */
public final class MenuSectionBuilder implements Function1 {
    public final int $r8$classId;
    public final LoginPromptView screen;

    public MenuSectionBuilder(LoginPromptView loginPromptView, int i) {
        this.$r8$classId = i;
        this.screen = loginPromptView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i4;
        // Ids 0 and 1 fill vertical text stacks, 2 and 3 fill menu sections, and 4 builds the
        // account row. Any other id builds the membership banner. Every branch returns Unit.
        switch (this.$r8$classId) {
            case 0:
                LinearLayout LinearLayout = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(LinearLayout, "$this$vertical");
                Context context = LinearLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The 10dp left padding separates this text stack from the icon that case 4 or the
                // default branch adds before it.
                LinearLayout.setPadding(UiComponents.dpToPx(context, 10), 0, 0, 0);
                // vipTitle and vipHint are single view instances held by the screen. addView
                // throws if a child already has a parent, so this body can only run again after
                // they have been detached.
                LinearLayout.addView(this.screen.vipTitle);
                TextView textView = this.screen.vipHint;
                textView.setPadding(0, DimensionHelpers.dpOfView(textView, "getContext(...)", 2), 0, 0);
                LinearLayout.addView(textView);
                break;
            case 1:
                LinearLayout LinearLayout2 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(LinearLayout2, "$this$vertical");
                Context context2 = LinearLayout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                LinearLayout2.setPadding(UiComponents.dpToPx(context2, 10), 0, 0, 0);
                LinearLayout2.addView(this.screen.loginButton);
                TextView textView2 = this.screen.loginHint;
                textView2.setPadding(0, DimensionHelpers.dpOfView(textView2, "getContext(...)", 2), 0, 0);
                LinearLayout2.addView(textView2);
                break;
            case 2:
                LinearLayout LinearLayout3 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(LinearLayout3, "$this$menuSection");
                LoginPromptView loginPromptView = this.screen;
                int i10 = R.drawable.ic_md_card_giftcard;
                i4 = 3;
                // The TabNavigationAction id (3 here) decides what tapping the row does.
                LoginPromptView.addPlainRow(LinearLayout3, i10, "免费领会员", new TabNavigationAction(loginPromptView, i4), 4);
                break;
            case 3:
                LinearLayout LinearLayout4 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(LinearLayout4, "$this$menuSection");
                LoginPromptView loginPromptView2 = this.screen;
                // All four rows pass the same option value, 12. Action ids 4, 0 and 1 pick each
                // row's destination inside TabNavigationAction.
                LoginPromptView.addPlainRow(LinearLayout4, R.drawable.ic_md_send, "如何使用", new TabNavigationAction(loginPromptView2, 4), 12);
                LoginPromptView.addPlainRow(LinearLayout4, R.drawable.ic_md_help_outline, "常见问题", new TabNavigationAction(loginPromptView2, 0), 12);
                LoginPromptView.addPlainRow(LinearLayout4, R.drawable.ic_md_verified_user, "系统权限设置", new TabNavigationAction(loginPromptView2, 1), 12);
                // The contact row calls contactDeveloper on the activity through a method
                // reference instead of going through a TabNavigationAction.
                LoginPromptView.addPlainRow(LinearLayout4, R.drawable.ic_md_message, "联系客服", new DialogMethodReference(0, loginPromptView2.activity, ContactActions.class, "contactDeveloper", "contactDeveloper()V", 0, 0, 7), 12);
                View dotView = loginPromptView2.dotView;
                TabNavigationAction abtAction = new TabNavigationAction(loginPromptView2, 2);
                Context context5 = loginPromptView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                // This row uses addRow instead of addPlainRow so it can carry an extra
                // trailing layout built around dotView. dotView is one shared view, so the section
                // can be built only once while it stays attached.
                LoginPromptView.addRow(LinearLayout4, R.drawable.ic_md_info, "关于", UiComponents.createHorizontalLayout(context5, new ViewBuilder(4, dotView)), true, abtAction);
                break;
            case 4:
                LinearLayout LinearLayout5 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(LinearLayout5, "$this$horizontal");
                Context context6 = LinearLayout5.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                // The account row is at least 72dp tall, with 4dp left, 8dp top, 4dp right and 8dp
                // bottom padding.
                LinearLayout5.setMinimumHeight(UiComponents.dpToPx(context6, 72));
                Context context7 = LinearLayout5.getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                int dpToPx = UiComponents.dpToPx(context7, 4);
                LinearLayout5.setPadding(dpToPx, DimensionHelpers.dpOf(LinearLayout5, "getContext(...)", 8), DimensionHelpers.dpOf(LinearLayout5, "getContext(...)", 4), DimensionHelpers.dpOf(LinearLayout5, "getContext(...)", 8));
                Context context8 = LinearLayout5.getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                ImageView iconView = UiComponents.createIcon(context8, R.drawable.ic_md_account_circle, 48, R.color.text_secondary);
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout5.addView(iconView);
                Context loginContext2 = LinearLayout5.getContext();
                Intrinsics.checkNotNullExpressionValue(loginContext2, "getContext(...)");
                LoginPromptView loginPromptView4 = this.screen;
                // A width of 0 with weight 1.0 gives the text stack all the space left between the
                // avatar and the chevron, so long text cannot push the chevron out. The height of
                // -2 is WRAP_CONTENT.
                LinearLayout5.addView(UiComponents.createVerticalLayout(loginContext2, new MenuSectionBuilder(loginPromptView4, 1)), new LinearLayout.LayoutParams(0, -2, 1.0f));
                Context context9 = LinearLayout5.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                LinearLayout5.addView(UiComponents.createIcon(context9, R.drawable.ic_md_chevron_right, 20, R.color.text_secondary));
                // The row must be clickable and focusable for the ripple foreground to react and
                // for keyboard or accessibility users to reach it.
                LinearLayout5.setClickable(true);
                LinearLayout5.setFocusable(true);
                Context rippleContext = LinearLayout5.getContext();
                Intrinsics.checkNotNullExpressionValue(rippleContext, "getContext(...)");
                LinearLayout5.setForeground(UiComponents.createRippleBackground(rippleContext, 10, 2));
                // Listener id 1 goes to login or account depending on the login button's text.
                LinearLayout5.setOnClickListener(new MenuItemClickListener(LinearLayout5, loginPromptView4, 1));
                break;
            default:
                LinearLayout LinearLayout6 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(LinearLayout6, "$this$horizontal");
                Context context10 = LinearLayout6.getContext();
                Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
                // The banner is at least 66dp tall, with 16dp left, 12dp top, 14dp right and 12dp
                // bottom padding.
                LinearLayout6.setMinimumHeight(UiComponents.dpToPx(context10, 66));
                Context context11 = LinearLayout6.getContext();
                Intrinsics.checkNotNullExpressionValue(context11, "getContext(...)");
                int dpToPx2 = UiComponents.dpToPx(context11, 16);
                LinearLayout6.setPadding(dpToPx2, DimensionHelpers.dpOf(LinearLayout6, "getContext(...)", 12), DimensionHelpers.dpOf(LinearLayout6, "getContext(...)", 14), DimensionHelpers.dpOf(LinearLayout6, "getContext(...)", 12));
                // The left-to-right gradient runs between two colour resources. Its 14dp corner
                // radius matches the 14dp radius given to the ripple below, so the press effect
                // keeps the same shape.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{LinearLayout6.getContext().getColor(R.color.vip_background_start), LinearLayout6.getContext().getColor(R.color.vip_background_end)});
                gradientDrawable.setCornerRadius(DimensionHelpers.dpOf(LinearLayout6, "getContext(...)", 14));
                LinearLayout6.setBackground(gradientDrawable);
                Context context12 = LinearLayout6.getContext();
                Intrinsics.checkNotNullExpressionValue(context12, "getContext(...)");
                ImageView vipIcon = UiComponents.createIcon(context12, R.drawable.ic_vip_crown, 30, R.color.vip_gold);
                vipIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout6.addView(vipIcon);
                Context context13 = LinearLayout6.getContext();
                Intrinsics.checkNotNullExpressionValue(context13, "getContext(...)");
                LoginPromptView loginPromptView5 = this.screen;
                // This uses the same weighted text stack as the account row, so openButton always
                // sits at the right edge.
                LinearLayout6.addView(UiComponents.createVerticalLayout(context13, new MenuSectionBuilder(loginPromptView5, 0)), new LinearLayout.LayoutParams(0, -2, 1.0f));
                LinearLayout6.addView(loginPromptView5.openButton);
                LinearLayout6.setClickable(true);
                LinearLayout6.setFocusable(true);
                Context vipRippleContext = LinearLayout6.getContext();
                Intrinsics.checkNotNullExpressionValue(vipRippleContext, "getContext(...)");
                LinearLayout6.setForeground(UiComponents.createRippleBackground(vipRippleContext, 14, 2));
                // Listener id 0 navigates to "vip".
                LinearLayout6.setOnClickListener(new MenuItemClickListener(LinearLayout6, loginPromptView5, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
