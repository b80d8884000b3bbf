/*
 * Runs one entry of the tracking control panel, picked by kind. The entries navigate to the
 * readiness or tracker settings pages, open the all-games dialog, open number pickers for hand and
 * bottom card counts, or show the orientation bottom sheet. Picker results go back through a
 * SettingsUpdater built with the panel's current config.
 */
package app.ui2;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.config.DialogShowAnimator;
import app.config.OrientationSetter;
import app.rules.Direction;
import app.rules.TrackerModeConfig;
import app.ui.kit.UiComponents;
import com.evdador.android.MainActivity;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MenuItemAction implements Function0 {
   public final int kind;
   public final TrackingControlPanel presenter;

   /** 按序号执行控制面板上对应的操作。 */
   public MenuItemAction(final TrackingControlPanel presenter, final int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke() {
      TrackerModeConfig config;
      switch (this.kind) {
         case 0:
            this.presenter.activity.navigate("readiness");
            break;
         case 1:
            this.presenter.showAllGamesDialog();
            break;
         case 2:
            config = this.presenter.currentConfig;
            // The upper bound comes from deck copies and player count. The lower bound is 5, or
            // the upper bound if that is smaller, so the range is never empty: an upper bound of 3
            // gives 3..3 and 17 gives 5..17. The stored hand count is clamped into that range.
            int cardSpacing = TrackingControlPanel.calcCardSpacing(config.deckCopies, config.playerCount);
            int minCount = Math.min(5, cardSpacing);
            this.presenter.setItemsDialog("手牌数量", new IntRange(minCount, cardSpacing), RangesKt.coerceIn(config.handCount, minCount, cardSpacing), new SettingsUpdater(0, config, this.presenter));
            break;
         case 3:
            config = this.presenter.currentConfig;
            // Bottom cards are limited to 0..10, and the saved value is clamped into that range.
            this.presenter.setItemsDialog("底牌数量", new IntRange(0, 10), RangesKt.coerceIn(config.bottomCount, 0, 10), new SettingsUpdater(1, config, this.presenter));
            break;
         case 4:
            MainActivity activity = this.presenter.activity;
            // Nothing opens while the activity reports it is busy.
            if (!activity.isBusy()) {
               Direction current = activity.appContainer().preferences.getOrientation();
               OrientationSetter setter = new OrientationSetter(activity, 1);
               Intrinsics.checkNotNullParameter(current, "current");
               // A mutable cell seeded with the saved orientation, passed to the guide sheet along
               // with the original value.
               Ref.ObjectRef holder = new Ref.ObjectRef();
               holder.element = current;
               OverlayGuideSheet guide = new OverlayGuideSheet(activity, current, holder, setter);
               BottomSheetDialog sheet = new BottomSheetDialog(activity);
               // The content sits inside a scroll view so a tall layout stays reachable within the
               // bottom sheet.
               LinearLayout content = UiComponents.createVerticalLayout(activity, new DialogContentBuilder(activity, guide, sheet, 5));
               NestedScrollView scrollView = new NestedScrollView(activity, null);
               scrollView.setVerticalScrollBarEnabled(false);
               scrollView.addView(content);
               sheet.setContentView(scrollView);
               sheet.setOnShowListener(new DialogShowAnimator(sheet, 1));
               sheet.show();
            }

            return Unit.INSTANCE;
         // Kind 5 and higher open the tracker settings page.
         default:
            this.presenter.activity.navigate("tracker_settings");
      }

      return Unit.INSTANCE;
   }
}
