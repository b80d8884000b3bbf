package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.coroutines.sync.ViewBuilder;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind picks what invoke builds: kind 4 lays out the whole screen from cards of kind 5 (the
 * default branch), 0 and 1. Kind 1 nests kind 3, and the default branch nests kind 2. Each kind
 * expects the layout type its call site hands it.
 */
public final class SettingsCardBuilder implements Function1 {
   public final int kind;
   public final DetailActivity activity;
   public final CardOrderView state;

   public SettingsCardBuilder(DetailActivity activity, CardOrderView state, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.state = state;
   }

   // Each kind fills one part of the settings screen.
   @Override
   public final Object invoke(Object arg) {
      LinearLayout layout = (LinearLayout)arg;
      switch(this.kind) {
      case 0: {
         // The name string only labels the exception when layout is null. It differs per branch to
         // match the receiver of the helper that calls this kind.
         Intrinsics.checkNotNullParameter(layout, "$this$card");
         DetailActivity activity = this.activity;
         layout.setPadding(UiComponents.dpToPx(activity, 16), 0, UiComponents.dpToPx(activity, 16), 0);
         CardOrderView state = this.state;
         layout.addView(UiComponents.createSection(activity, "剩牌", new ViewBuilder(2, state.colorChooser)));
         // The divider is indented 52 dp between the two chooser sections.
         layout.addView(UiComponents.createIndentedDivider(activity, 52));
         layout.addView(UiComponents.createSection(activity, "主题", new ViewBuilder(2, state.themeChooser)));
         break;
      }
      case 1: {
         Intrinsics.checkNotNullParameter(layout, "$this$card");
         DetailActivity activity = this.activity;
         CardOrderView state = this.state;
         layout.addView(UiComponents.createVerticalLayout(activity, new SettingsCardBuilder(activity, state, 3)));
         layout.addView(UiComponents.createIndentedDivider(activity, 0));
         // The switch starts from the stored "hide_self_plays" preference, which is false when
         // unset.
         layout.addView(state.createToggleRow(R.drawable.ic_md_person_outline, "隐藏我的出牌", "其他人的出牌行更高、字更大；不影响记牌和 AI 提示", state.settings.prefs.getBoolean("hide_self_plays", false), new OverlaySettingsHandler(state, 5)));
         break;
      }
      case 2: {
         Intrinsics.checkNotNullParameter(layout, "$this$vertical");
         Context context = this.activity;
         layout.setPadding(UiComponents.dpToPx(context, 12), UiComponents.dpToPx(context, 16), UiComponents.dpToPx(context, 12), UiComponents.dpToPx(context, 12));
         layout.setBackgroundColor(context.getColor(R.color.surface_tint));
         CardOrderView state = this.state;
         // sortPanel, summaryView, rowOrderList and cardOrderList are single views owned by state.
         // A view can have only one parent, so adding one again without removing it first throws
         // IllegalStateException. Each of these branches can therefore run only once per state.
         layout.addView(state.sortPanel, new LinearLayout.LayoutParams(-1, -2));
         TextView summaryView = state.summaryView;
         // 17 is Gravity.CENTER. The 10 dp top padding separates the summary from the sort panel
         // above it.
         summaryView.setGravity(17);
         summaryView.setPadding(0, UiComponents.dpToPx(context, 10), 0, 0);
         layout.addView(summaryView);
         break;
      }
      case 3: {
         Intrinsics.checkNotNullParameter(layout, "$this$vertical");
         DetailActivity activity = this.activity;
         layout.setPadding(UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 8));
         CardOrderView state = this.state;
         TextView resetRowView = state.resetRowView;
         Context context = state.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         layout.addView(UiComponents.createHorizontalLayout(context, new LabeledRowBuilder("从上到下", resetRowView, 1)));
         layout.addView(state.rowOrderList);
         break;
      }
      case 4: {
         Intrinsics.checkNotNullParameter(layout, "$this$screenScroll");
         DetailActivity activity = this.activity;
         CardOrderView state = this.state;
         layout.addView(UiComponents.createCard(activity, 0, new SettingsCardBuilder(activity, state, 5)));
         TextView caption = UiComponents.createCaption(activity, "显示");
         caption.setPadding(UiComponents.dpToPx(activity, 4), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 4), UiComponents.dpToPx(activity, 10));
         layout.addView(caption);
         layout.addView(UiComponents.createCard(activity, 0, new SettingsCardBuilder(activity, state, 0)));
         TextView hint = UiComponents.createStyledText(activity, "剩牌：出牌行前显示每家已出或剩余的张数。主题在下次开始记牌时生效。", 12.0F, R.color.text_tertiary, 8);
         hint.setLineSpacing(UiComponents.dpToPxFloat(activity, 2.0F), 1.0F);
         hint.setPadding(UiComponents.dpToPx(activity, 4), UiComponents.dpToPx(activity, 8), UiComponents.dpToPx(activity, 4), 0);
         layout.addView(hint);
         layout.addView(state.createSectionTitle("出牌行"));
         layout.addView(UiComponents.createCard(activity, 0, new SettingsCardBuilder(activity, state, 1)));
         layout.addView(state.createSectionTitle("悬浮窗"));
         layout.addView(UiComponents.createCard(activity, 0, new OverlaySettingsHandler(state, 0)));
         layout.addView(state.createSectionTitle("重置"));
         layout.addView(UiComponents.createCard(activity, 0, new OverlaySettingsHandler(state, 1)));
         break;
      }
      default: {
         Intrinsics.checkNotNullParameter(layout, "$this$card");
         DetailActivity activity = this.activity;
         CardOrderView state = this.state;
         // Kind 5 and any value other than 0–4 land here: the kind 2 block comes first, then the
         // card order list with its reset control.
         layout.addView(UiComponents.createVerticalLayout(activity, new SettingsCardBuilder(activity, state, 2)));
         LinearLayout orderLayout = new LinearLayout(activity);
         // 1 is vertical orientation.
         orderLayout.setOrientation(1);
         orderLayout.setPadding(UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 14));
         TextView resetOrderView = state.resetOrderView;
         Context context = state.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         orderLayout.addView(UiComponents.createHorizontalLayout(context, new LabeledRowBuilder("牌序", resetOrderView, 1)));
         orderLayout.addView(state.cardOrderList);
         layout.addView(orderLayout);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
