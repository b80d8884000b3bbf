package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DimensionHelpers;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a label row around an existing view. That view must have no parent yet, since addView
 * throws otherwise.
 */
public final class LabeledRowBuilder implements Function1 {
   public final int kind;
   public final String text;
   public final View view;

   public LabeledRowBuilder(String text, View view, int kind) {
      this.kind = kind;
      this.text = text;
      this.view = view;
   }

   @Override
   public final Object invoke(Object arg) {
      LinearLayout layout = (LinearLayout)arg;
      Intrinsics.checkNotNullParameter(layout, "$this$horizontal");
      switch(this.kind) {
      case 0: {
         Context labelContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(labelContext, "getContext(...)");
         layout.addView(UiComponents.createStyledText(labelContext, this.text, 15.0F, 0, 12));
         // Kind 0 gives the view a fixed 90×34 dp box, placed 10 dp after the label.
         ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 90), DimensionHelpers.dpToPxFromLayout(layout, "getContext(...)", 34));
         Context marginContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(marginContext, "getContext(...)");
         params.setMarginStart(UiComponents.dpToPx(marginContext, 10));
         layout.addView(this.view, params);
         break;
      }
      // Any kind other than 0 builds the smaller secondary-coloured heading with a drag hint.
      default: {
         Context labelContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(labelContext, "getContext(...)");
         layout.addView(UiComponents.createStyledText(labelContext, this.text, 14.0F, R.color.text_secondary, 8));
         Context hintContext = layout.getContext();
         Intrinsics.checkNotNullExpressionValue(hintContext, "getContext(...)");
         TextView hint = UiComponents.createStyledText(hintContext, "长按拖动", 12.0F, R.color.text_tertiary, 8);
         hint.setPadding(DimensionHelpers.dpToPxFromView(hint, "getContext(...)", 8), 0, 0, 0);
         // Weight 1 with zero width makes the hint absorb spare width, so this.view sits at the
         // row's end at its own size.
         layout.addView(hint, new LinearLayout.LayoutParams(0, -2, 1.0F));
         layout.addView(this.view);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
