package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DimensionHelpers;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Both constructors share these fields but store different types in them. subject is the activity
 * or the option label. items is the task list or the DialogBuilder. count is the total reward days
 * or the option index. host is the host layout or the dialog. invoke casts according to kind, so
 * the constructor decides which branch can run.
 */
public final class SelectionBuilder implements Function1 {
   public final int kind;
   public final Object subject;
   public final int count;
   public final Object items;
   public final boolean selected;
   public final KeyEvent.Callback host;

   public SelectionBuilder(DetailActivity activity, int count, ArrayList items, boolean selected, LinearLayout host) {
      this.kind = 0;
      this.subject = activity;
      this.count = count;
      this.items = items;
      this.selected = selected;
      this.host = host;
   }

   public SelectionBuilder(boolean selected, String label, DialogBuilder builder, int index, Dialog dialog) {
      this.kind = 1;
      this.selected = selected;
      this.subject = label;
      this.items = builder;
      this.count = index;
      this.host = dialog;
   }

   // Kind 0 fills the membership task card, any other kind one selectable option row.
   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         DetailActivity activity = (DetailActivity)this.subject;
         ArrayList tasks = (ArrayList)this.items;
         LinearLayout hostLayout = (LinearLayout)this.host;
         LinearLayout layout = (LinearLayout)arg;
         int flags = DetailActivity.INITIAL_STATE;
         Intrinsics.checkNotNullParameter(layout, "$this$card");
         layout.addView(UiComponents.createText(activity, "完成任务得会员", 17.0F, R.color.text_primary, true));
         TextView summary = UiComponents.createStyledText(activity, "完成以下任务累计可领 " + this.count + " 天会员", 13.0F, R.color.text_secondary, 8);
         summary.setPadding(0, UiComponents.dpToPx(activity, 6), 0, UiComponents.dpToPx(activity, 8));
         layout.addView(summary);
         Iterator iterator = tasks.iterator();

         while(iterator.hasNext()) {
            // Every task element must be a JSONObject or the cast throws. An empty list leaves
            // just the title and summary.
            JSONObject task = (JSONObject)iterator.next();
            // Each task row gets full width and its own content height.
            layout.addView(UiComponents.createHorizontalLayout(activity, new RewardRowBuilder(activity, task, this.selected, hostLayout, 1)), new LinearLayout.LayoutParams(-1, -2));
         }

         return Unit.INSTANCE;
      }
      default: {
         String label = (String)this.subject;
         DialogBuilder builder = (DialogBuilder)this.items;
         Dialog dialog = (Dialog)this.host;
         LinearLayout layout = (LinearLayout)arg;
         Intrinsics.checkNotNullParameter(layout, "$this$horizontal");
         Context heightContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(heightContext, "getContext(...)");
         // The 48 dp minimum height keeps each option a usable tap target, even for one-line
         // labels.
         layout.setMinimumHeight(UiComponents.dpToPx(heightContext, 48));
         Context paddingContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(paddingContext, "getContext(...)");
         layout.setPadding(UiComponents.dpToPx(paddingContext, 14), 0, DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 12), 0);
         boolean selected = this.selected;
         if (selected) {
            Context backgroundContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(backgroundContext, "getContext(...)");
            layout.setBackground(UiComponents.buildBackgroundWithDefaults(backgroundContext, 10, R.color.surface_tint, null, 8));
         }

         Context textContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(textContext, "getContext(...)");
         TextView labelView = UiComponents.createStyledText(textContext, label, 15.0F, 0, 12);
         // The selected label uses medium weight (500), others regular (400).
         UiComponents.applyFontWeight(labelView, selected ? 500 : 400);
         // Zero width with weight 1 lets the label take all spare width, which pushes the check
         // icon to the end.
         layout.addView(labelView, new LinearLayout.LayoutParams(0, -2, 1.0F));
         if (selected) {
            Context iconContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(iconContext, "getContext(...)");
            layout.addView(UiComponents.createIcon(iconContext, R.drawable.ic_md_check, 20, R.color.accent_blue));
         }

         layout.setClickable(true);
         layout.setFocusable(true);
         // The selected state and the label as content description let accessibility services
         // announce the option and whether it is chosen.
         layout.setSelected(selected);
         layout.setContentDescription(label);
         Context rippleContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(rippleContext, "getContext(...)");
         layout.setForeground(UiComponents.createRippleBackground(rippleContext, 10, 2));
         // Here count carries the option index, which goes to the click handler along with the
         // dialog and builder.
         layout.setOnClickListener(new ClickHandler(this.count, dialog, builder));
         return Unit.INSTANCE;
      }
      }
   }
}
