package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.capture.tasks.MultiTask;
import app.dispatch.DimensionHelpers;
import app.sorting.ChoiceComparator;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import overlay.StyleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Both kinds read from the same DialogBuilder. The dialog is passed on so option rows and buttons
 * can act on it.
 */
public final class DialogBodyBuilder implements Function1 {
   public final int kind;
   public final DialogBuilder state;
   public final Dialog dialog;

   public DialogBodyBuilder(int kind, Dialog dialog, DialogBuilder state) {
      this.kind = kind;
      this.state = state;
      this.dialog = dialog;
   }

   // Kind 0 builds the whole dialog body, any other kind the list of selectable options.
   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         LinearLayout layout = (LinearLayout)arg;
         Intrinsics.checkNotNullParameter(layout, "$this$vertical");
         // 1 is Gravity.CENTER_HORIZONTAL, so the icon frame is centered.
         layout.setGravity(1);
         Context backgroundContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(backgroundContext, "getContext(...)");
         layout.setBackground(UiComponents.buildBackgroundWithDefaults(backgroundContext, 16, 0, null, 14));
         Context elevationContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(elevationContext, "getContext(...)");
         layout.setElevation(UiComponents.dpToPxFloat(elevationContext, 18.0F));
         // The shadow helpers are called only on API 28 and up. Older devices keep only the 18 dp
         // elevation.
         if (Build.VERSION.SDK_INT >= 28) {
            StyleUtils.applyLinearAmbientShadow(layout);
            StyleUtils.applyLinearSpotShadow(layout);
         }

         DialogBuilder builder = this.state;
         View contentView = builder.contentView;
         ArrayList buttons = builder.actions;
         Context context = builder.context;
         // A bare content view fills the dialog edge to edge.
         if (contentView != null && !builder.wrapContent && builder.title == null && builder.message == null) {
            layout.setPadding(0, 0, 0, 0);
         } else {
            // Otherwise the padding is 22 dp at the sides, 26 dp at the top and 20 dp at the
            // bottom.
            layout.setPadding(DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 22), DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 26), DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 22), DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 20));
         }

         // Clipping to the background outline keeps an edge-to-edge content view inside the
         // dialog's shape.
         layout.setClipToOutline(true);
         View iconView = builder.iconView;
         if (iconView != null) {
            FrameLayout iconFrame = new FrameLayout(layout.getContext());
            Context frameContext = iconFrame.getContext();
            Intrinsics.checkNotNullExpressionValue(frameContext, "getContext(...)");
            iconFrame.setBackground(UiComponents.buildBackgroundWithDefaults(frameContext, 24, R.color.surface_tint, null, 8));
            // 4 hides the frame and the icon inside it from accessibility services.
            iconFrame.setImportantForAccessibility(4);
            // The frame is 48×48 dp with the icon centered (17) at its own size, and 14 dp sits
            // below the frame.
            iconFrame.addView(iconView, new FrameLayout.LayoutParams(-2, -2, 17));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 48), DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 48));
            iconParams.bottomMargin = DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 14);
            layout.addView(iconFrame, iconParams);
         }

         CharSequence title = builder.title;
         if (title != null) {
            Context titleContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(titleContext, "getContext(...)");
            TextView titleView = UiComponents.createStyledText(titleContext, title, 18.0F, 0, 12);
            UiComponents.applyFontWeight(titleView, 600);
            titleView.setGravity(17);
            Context spacingContext = titleView.getContext();
            Intrinsics.checkNotNullExpressionValue(spacingContext, "getContext(...)");
            titleView.setLineSpacing(UiComponents.dpToPxFloat(spacingContext, 2.0F), 1.0F);
            // 2 is the balanced break strategy, which evens out line lengths.
            titleView.setBreakStrategy(2);
            layout.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
         }

         CharSequence message = builder.message;
         if (message != null) {
            Context messageContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(messageContext, "getContext(...)");
            TextView messageView = UiComponents.createStyledText(messageContext, message, 14.0F, R.color.text_secondary, 8);
            // Messages over 60 characters are start-aligned (8388611). Shorter ones are centered
            // like the title.
            messageView.setGravity(message.length() > 60 ? 8388611 : 17);
            Context spacingContext = messageView.getContext();
            Intrinsics.checkNotNullExpressionValue(spacingContext, "getContext(...)");
            messageView.setLineSpacing(UiComponents.dpToPxFloat(spacingContext, 4.0F), 1.0F);
            messageView.setBreakStrategy(2);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
            Context marginContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(marginContext, "getContext(...)");
            // The 8 dp gap applies only when a title sits above.
            messageParams.topMargin = UiComponents.dpToPx(marginContext, builder.title == null ? 0 : 8);
            layout.addView(messageView, messageParams);
         }

         View content = builder.contentView;
         if (content != null) {
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
            // Content touches the top when it comes first. Otherwise it sits 16 dp below the title
            // or message.
            contentParams.topMargin = builder.title == null && builder.message == null ? 0 : DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 16);
            layout.addView(content, contentParams);
         }

         Dialog dialog = this.dialog;
         if (!builder.extras.isEmpty()) {
            LinearLayout optionList = UiComponents.createVerticalLayout(context, new DialogBodyBuilder(1, dialog, builder));
            View optionView = builder.wrapInScroll(optionList);
            // The task is posted, so it runs after the option view is attached by the addView
            // below, not during this build.
            optionView.post(new MultiTask(optionList, builder, optionView, 3));
            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(-1, -2);
            Context marginContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(marginContext, "getContext(...)");
            // The gap depends on the title alone: 14 dp with a title, 0 without, even when a
            // message precedes.
            optionParams.topMargin = UiComponents.dpToPx(marginContext, builder.title == null ? 0 : 14);
            layout.addView(optionView, optionParams);
         }

         if (!buttons.isEmpty()) {
            // Buttons are split by kind, keeping their order. Non-TEXT and TEXT buttons go to
            // separate lists for the stacked layout.
            ArrayList otherButtons = new ArrayList();
            for (int i = 0; i < buttons.size(); i++) {
               Object button = buttons.get(i);
               if (((Action)button).kind != ActionKind.TEXT) {
                  otherButtons.add(button);
               }
            }

            ArrayList textButtons = new ArrayList();
            for (int i = 0; i < buttons.size(); i++) {
               Object button = buttons.get(i);
               if (((Action)button).kind == ActionKind.TEXT) {
                  textButtons.add(button);
               }
            }

            // Exactly two buttons with short labels sit side by side.
            boolean sideBySide = buttons.size() == 2;
            if (sideBySide) {
               for (int i = 0; i < buttons.size(); i++) {
                  // Any label longer than 5 characters forces stacking. For example, two
                  // 2-character labels stay in one row, but a 6-character label does not.
                  if (((Action)buttons.get(i)).label.length() > 5) {
                     sideBySide = false;
                     break;
                  }
               }
            }

            LinearLayout buttonLayout;
            if (sideBySide) {
               // sortedWith returns a new list, so builder.buttons keeps its order. The
               // side-by-side row uses all buttons, while the stacked layout uses the two split
               // lists.
               List sortedButtons = CollectionsKt.sortedWith(buttons, new ChoiceComparator(4));
               buttonLayout = UiComponents.createHorizontalLayout(context, new DialogContentBuilder(sortedButtons, builder, dialog, 6));
            } else {
               buttonLayout = UiComponents.createVerticalLayout(context, new SectionBuilder(otherButtons, textButtons, builder, dialog));
            }

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
            Context marginContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(marginContext, "getContext(...)");
            // The gap above the buttons is 22 dp with no options and 12 dp when the option list
            // precedes them.
            buttonParams.topMargin = UiComponents.dpToPx(marginContext, builder.extras.isEmpty() ? 22 : 12);
            layout.addView(buttonLayout, buttonParams);
         }

         return Unit.INSTANCE;
      }
      default: {
         LinearLayout layout = (LinearLayout)arg;
         Intrinsics.checkNotNullParameter(layout, "$this$vertical");
         DialogBuilder builder = this.state;
         Iterator iterator = builder.extras.iterator();
         int index = 0;

         while(iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Guards against an index that wrapped past Int.MAX_VALUE. It throws rather than pass
            // a negative index on.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            // Every extras element must be a String or the cast throws.
            String label = (String)item;
            // Only the row whose index equals selectedIndex is highlighted. A value outside
            // 0..size-1 highlights none.
            boolean selected = index == builder.selectedIndex;
            Context rowContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(rowContext, "getContext(...)");
            LinearLayout row = UiComponents.createHorizontalLayout(rowContext, new SelectionBuilder(selected, label, builder, index, this.dialog));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            // Rows are 2 dp apart, with no gap above the first.
            if (index > 0) {
               rowParams.topMargin = DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 2);
            }

            layout.addView(row, rowParams);
            index = nextIndex;
         }

         return Unit.INSTANCE;
      }
      }
   }
}
