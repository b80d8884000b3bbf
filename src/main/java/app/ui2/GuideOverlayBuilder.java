/*
 * Builds pieces of the DetailActivity interface as a single Function1 whose kind, fixed at
 * construction, picks one branch of invoke. Most branches cast the argument to a LinearLayout,
 * fill it with views and return Unit. Kind 0 builds the screen frame: a toolbar above a weighted
 * FrameLayout. It stores both views in the activity's toolbar and content fields, so the activity
 * can reach them after this call returns. Kinds 1 and 6 build two-step guides from numbered
 * IconRowBuilder rows, kind 2 an empty-state block, kind 3 a loading card, kind 4 a logo header,
 * kind 5 starts a coroutine, and any other kind builds a hidden badge. An argument of the wrong
 * type throws ClassCastException at the cast.
 */
package app.ui2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.kit.UiComponents;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind is read on every invoke, so one instance always builds the same branch, and the
 * activity supplies the Context, the colors and, for kind 0, the fields that receive the built
 * views.
 */
public final class GuideOverlayBuilder implements Function1 {
    public final DetailActivity activity;
    public final int kind;
    public GuideOverlayBuilder(DetailActivity detailActivity, int i) {
        this.kind = i;
        this.activity = detailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) obj;
                DetailActivity detailActivity2 = this.activity;
                int toolbarFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                // Fitting system windows lets the root column take padding for the system bars, so
                // the toolbar is not drawn underneath them.
                linearLayout.setFitsSystemWindows(true);
                DetailActivity detailActivity3 = detailActivity2;
                linearLayout.setBackgroundColor(detailActivity3.getColor(R.color.surface_grouped));
                MaterialToolbar materialToolbar = new MaterialToolbar(detailActivity3, null);
                materialToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                materialToolbar.setNavigationIconTint(detailActivity3.getColor(R.color.text_primary));
                materialToolbar.setNavigationOnClickListener(new FinishOrDismissAction(detailActivity2, 0));
                materialToolbar.setBackgroundColor(detailActivity3.getColor(R.color.surface_grouped));
                materialToolbar.setTitleTextColor(detailActivity3.getColor(R.color.text_primary));
                // Title appearance is stored on the toolbar and applied to its title view if present.
                materialToolbar.setTitleTextAppearance(detailActivity3, R.style.TextAppearance_SuperTracker_ToolbarTitle);
                // The title is centered by the toolbar itself, independent of the navigation icon
                // on the start side.
                materialToolbar.setTitleCentered(true);
                // The toolbar is assigned to the activity before it is added to the column; the
                // content frame at the next step follows the same order.
                detailActivity2.toolbar = materialToolbar;
                // -1 is MATCH_PARENT, and the toolbar has a fixed height of 56 dp converted to
                // pixels.
                linearLayout.addView(materialToolbar, new LinearLayout.LayoutParams(-1, UiComponents.dpToPx(detailActivity3, 56)));
                FrameLayout frameLayout = new FrameLayout(detailActivity3);
                frameLayout.setBackgroundColor(detailActivity3.getColor(R.color.surface_grouped));
                detailActivity2.content = frameLayout;
                // A height of 0 with weight 1.0 gives the content frame all the vertical space
                // left under the 56 dp toolbar.
                linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                return Unit.INSTANCE;
            case 1:
                ViewGroup viewGroup = (LinearLayout) obj;
                DetailActivity detailActivity4 = this.activity;
                int overlayFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(viewGroup, "$this$vertical");
                viewGroup.addView(UiComponents.createStyledText(detailActivity4, "\u8bb0\u724c\u7ed3\u679c\u8981\u663e\u793a\u5728\u6e38\u620f\u4e0a\u5c42\uff0c\u6ca1\u6709\u8fd9\u4e2a\u6743\u9650\u5c31\u4ec0\u4e48\u90fd\u770b\u4e0d\u5230\u3002\u8df3\u8f6c\u540e\u6309\u8fd9\u4e24\u6b65\u64cd\u4f5c\uff1a", 14.0f, R.color.text_secondary, 8));
                // Each step is its own vertical layout built by IconRowBuilder from a step number
                // (1, then 2), a caption and an illustration drawable.
                LinearLayout createVerticalLayout = UiComponents.createVerticalLayout(detailActivity4, new IconRowBuilder(detailActivity4, 1, "\u5728\u5217\u8868\u91cc\u627e\u5230\u300c\u8d85\u7ea7\u8bb0\u724c\u5668\u300d", R.drawable.guide_overlay_step1));
                UiComponents.applyVerticalMargins(createVerticalLayout, 16, 2);
                viewGroup.addView(createVerticalLayout);
                LinearLayout createVerticalLayout2 = UiComponents.createVerticalLayout(detailActivity4, new IconRowBuilder(detailActivity4, 2, "\u6253\u5f00\u8fd9\u4e2a\u5f00\u5173", R.drawable.guide_overlay_step2));
                UiComponents.applyVerticalMargins(createVerticalLayout2, 18, 2);
                viewGroup.addView(createVerticalLayout2);
                // A smaller 12 sp note follows the two steps, after the 14 sp intro text.
                TextView createStyledText = UiComponents.createStyledText(detailActivity4, "\u90e8\u5206\u673a\u578b\u4f1a\u76f4\u63a5\u8df3\u5230\u672c\u5e94\u7528\u7684\u5f00\u5173\u9875\uff0c\u90a3\u5c31\u53ea\u9700\u7b2c\u4e8c\u6b65\u3002", 12.0f, R.color.text_secondary, 8);
                UiComponents.setVerticalMargins(createStyledText, 16, 4);
                viewGroup.addView(createStyledText);
                return Unit.INSTANCE;
            case 2:
                LinearLayout linearLayout2 = (LinearLayout) obj;
                DetailActivity detailActivity5 = this.activity;
                int emptyTaskFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(linearLayout2, "$this$vertical");
                // Gravity 1 is CENTER_HORIZONTAL, which centers the icon and text in the column.
                linearLayout2.setGravity(1);
                linearLayout2.addView(UiComponents.createIcon(detailActivity5, R.drawable.ic_md_tune, 38, R.color.text_secondary));
                TextView createStyledText2 = UiComponents.createStyledText(detailActivity5, "\u6682\u65e0\u53ef\u9886\u53d6\u7684\u4efb\u52a1", 15.0f, R.color.text_secondary, 8);
                // The 12 dp top padding separates the message from the icon above it.
                createStyledText2.setPadding(0, UiComponents.dpToPx(detailActivity5, 12), 0, 0);
                linearLayout2.addView(createStyledText2);
                return Unit.INSTANCE;
            case 3:
                ViewGroup viewGroup2 = (LinearLayout) obj;
                DetailActivity detailActivity6 = this.activity;
                int taskCardFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(viewGroup2, "$this$card");
                viewGroup2.addView(UiComponents.createText(detailActivity6, "\u5b8c\u6210\u4efb\u52a1\u5f97\u4f1a\u5458", 17.0f, R.color.text_primary, true));
                TextView createStyledText3 = UiComponents.createStyledText(detailActivity6, "\u6b63\u5728\u52a0\u8f7d\u4efb\u52a1\u2026", 13.0f, R.color.text_secondary, 8);
                createStyledText3.setPadding(0, UiComponents.dpToPx(detailActivity6, 6), 0, UiComponents.dpToPx(detailActivity6, 12));
                viewGroup2.addView(createStyledText3);
                // Three identical rounded bars are shown under the loading text. Each is full
                // width and 34 dp tall, with 8 dp corners and an 8 dp bottom margin, so the block
                // takes 3 × (34 + 8) = 126 dp.
                for (int row = 0; row < 3; row++) {
                    View view = new View(detailActivity6);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius((float) UiComponents.dpToPx(detailActivity6, 8));
                    gradientDrawable.setColor(detailActivity6.getColor(R.color.surface_tint));
                    view.setBackground(gradientDrawable);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, UiComponents.dpToPx(detailActivity6, 34));
                    layoutParams.bottomMargin = UiComponents.dpToPx(detailActivity6, 8);
                    viewGroup2.addView(view, layoutParams);
                }
                return Unit.INSTANCE;
            case 4:
                LinearLayout linearLayout3 = (LinearLayout) obj;
                DetailActivity detailActivity7 = this.activity;
                int logoFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(linearLayout3, "$this$vertical");
                // The logo and title are centered horizontally in the column.
                linearLayout3.setGravity(1);
                linearLayout3.addView(UiComponents.createAppLogo(detailActivity7, 108));
                TextView createText = UiComponents.createText(detailActivity7, "\u8d85\u7ea7\u8bb0\u724c\u5668", 18.0f, R.color.text_primary, true);
                // Gravity 17 is CENTER. Because the title is added with MATCH_PARENT width, its
                // text centers across the whole column.
                createText.setGravity(17);
                createText.setPadding(0, UiComponents.dpToPx(detailActivity7, 12), 0, 0);
                linearLayout3.addView(createText, new LinearLayout.LayoutParams(-1, -2));
                return Unit.INSTANCE;
            case 5:
                // Kind 5 receives a completion callback instead of a layout.
                Function2 function2 = (Function2) obj;
                DetailActivity detailActivity8 = this.activity;
                int completeFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(function2, "complete");
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed. invoke returns Unit at once without waiting for the
                // work, which gets the callback through ScreenCoroutine.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(detailActivity8),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new androidx.lifecycle.ScreenCoroutine(detailActivity8, function2, null, 7)
                );
                return Unit.INSTANCE;
            case 6:
                ViewGroup viewGroup3 = (LinearLayout) obj;
                DetailActivity detailActivity9 = this.activity;
                int shareGuideFlags = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(viewGroup3, "$this$vertical");
                // Kind 6 uses the same layout as kind 1: intro text, two IconRowBuilder steps with
                // margins of 16 and 18, and a 12 sp note, each with its own strings and drawables.
                viewGroup3.addView(UiComponents.createStyledText(detailActivity9, "\u5173\u6389\u540e\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u5c31\u80fd\u6b63\u5e38\u8bb0\u724c\u3002\u8df3\u8f6c\u540e\u6309\u8fd9\u4e24\u6b65\u64cd\u4f5c\uff1a", 14.0f, R.color.text_secondary, 8));
                LinearLayout createVerticalLayout3 = UiComponents.createVerticalLayout(detailActivity9, new IconRowBuilder(detailActivity9, 1, "\u4e0b\u7ffb\u5230\u5e95\uff0c\u70b9\u300c\u5c4f\u5e55\u5171\u4eab\u9632\u62a4\u300d", R.drawable.guide_share_protection_step1));
                UiComponents.applyVerticalMargins(createVerticalLayout3, 16, 2);
                viewGroup3.addView(createVerticalLayout3);
                LinearLayout createVerticalLayout4 = UiComponents.createVerticalLayout(detailActivity9, new IconRowBuilder(detailActivity9, 2, "\u628a\u5f00\u5173\u5173\u6389", R.drawable.guide_share_protection_step2));
                UiComponents.applyVerticalMargins(createVerticalLayout4, 18, 2);
                viewGroup3.addView(createVerticalLayout4);
                TextView createStyledText4 = UiComponents.createStyledText(detailActivity9, "\u4e0d\u540c\u673a\u578b\u754c\u9762\u7565\u6709\u5dee\u5f02\uff0c\u627e\u4e0d\u5230\u65f6\u53ef\u5728\u7cfb\u7edf\u8bbe\u7f6e\u9876\u90e8\u641c\u7d22\u300c\u5c4f\u5e55\u5171\u4eab\u9632\u62a4\u300d\u3002", 12.0f, R.color.text_secondary, 8);
                UiComponents.setVerticalMargins(createStyledText4, 16, 4);
                viewGroup3.addView(createStyledText4);
                return Unit.INSTANCE;
            default:
                LinearLayout linearLayout4 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(linearLayout4, "$this$vertical");
                // Gravity 17 centers the crown icon both horizontally and vertically in the badge.
                linearLayout4.setGravity(17);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                // Type 1 is RADIAL_GRADIENT. The color runs from alpha 80 at the center to alpha 0
                // at a radius of 30 dp, giving a soft glow behind the crown.
                gradientDrawable2.setGradientType(1);
                gradientDrawable2.setGradientRadius((float) UiComponents.dpToPx(this.activity, 30));
                gradientDrawable2.setColors(new int[]{Color.argb(80, 226, 182, 124), Color.argb(0, 226, 182, 124)});
                linearLayout4.setBackground(gradientDrawable2);
                linearLayout4.addView(UiComponents.createIcon(this.activity, R.drawable.ic_vip_crown, 30, R.color.vip_gold));
                // Visibility 8 is GONE, so the badge is built hidden and takes no layout space.
                linearLayout4.setVisibility(8);
                return Unit.INSTANCE;
        }
    }
}
