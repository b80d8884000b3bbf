package app.ui2;

import app.config.OrientationSetter;
import app.rules.Direction;
import color.AnimMath;
import com.evdador.android.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The holder carries the currently chosen direction, and orientation is the direction it is
 * compared against.
 */
public final class ConfirmOrientationAction implements Function0 {
   public final Ref.ObjectRef holder;
   public final Direction orientation;
   public final BottomSheetDialog dialog;
   public final OrientationSetter presenter;
   public final MainActivity activity;

   /** 所选方向未变时关闭弹框；横向直接应用；其他方向先弹出确认框。 */
   public ConfirmOrientationAction(final Ref.ObjectRef holder, final Direction orientation, final BottomSheetDialog dialog, final OrientationSetter presenter, final MainActivity activity) {
      this.holder = holder;
      this.orientation = orientation;
      this.dialog = dialog;
      this.presenter = presenter;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Direction current = (Direction)this.holder.element;
      if (current == this.orientation) {
         this.dialog.dismiss();
      } else if (current == Direction.LANDSCAPE) {
         this.presenter.apply(current);
         this.dialog.dismiss();
      } else {
         DialogBuilder builder = new DialogBuilder(this.activity);
         GlyphView icon = new GlyphView(this.activity, 1.1F);
         icon.setOrientation(current);
         builder.iconView = icon;
         String title = "确认游戏是「" + AnimMath.directionLabel(current) + "」方向？";
         Intrinsics.checkNotNullParameter(title, "value");
         builder.title = title;
         builder.setMessage("市面上大部分游戏都是横向。方向选错会导致无法记牌，请确认你的游戏是「" + AnimMath.directionLabel(current) + "」方向。");
         // Confirming runs DeferredAction kind 3: it applies the direction and then dismisses the
         // original sheet.
         DialogBuilder.addPrimaryButton$default(builder, "确认使用" + AnimMath.directionLabel(current), new DeferredAction(this.presenter, current, this.dialog, 3), 2);
         DialogBuilder.addTextButton$default(builder, "取消");
         builder.show();
      }

      return Unit.INSTANCE;
   }
}
