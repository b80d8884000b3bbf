package app.guide;

import android.graphics.Canvas;
import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// 带着绘制参数的画布回调，按 kind 选择画法。
public final class GuideDrawAction implements Function1 {
   public final int kind;
   public final CanvasPainter drawer;
   public final Object scene;
   public final long time;
   public final float progress;
   public final Object anchor;

   /**
    * kind 0 expects a FloatWindowScene scene and a PointF anchor. Any other kind expects a
    * CardTally and an Integer. A mismatch fails at the cast.
    */
   public GuideDrawAction(CanvasPainter drawer, Object scene, long time, float progress, Object anchor, int kind) {
      this.kind = kind;
      this.drawer = drawer;
      this.scene = scene;
      this.time = time;
      this.progress = progress;
      this.anchor = anchor;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (kind) {
         case 0: {
         FloatWindowScene current = (FloatWindowScene) scene;
         PointF seat = (PointF) anchor;
         Canvas screen = (Canvas) arg;
         Intrinsics.checkNotNullParameter(screen, "screen");
         CardTally model = current.model;
         // In kind 0 the table is drawn with progress 0, and progress only enlarges the board.
         TableRenderer.drawTable(screen, drawer, model, time, 0.0f);
         // progress 1 gives a scale of 1.06, centred on the seat.
         float scale = 1.0f + 0.06f * progress;
         // save/restore keeps the scale from affecting anything drawn after this.
         screen.save();
         screen.scale(scale, scale, seat.x, seat.y);
         // 83 is half of the 166 board width, so the board is centred horizontally on the seat.
         PointF off2 = new PointF(seat.x - 83.0f, seat.y - TableRenderer.seatOffset / 2);
         GameRenderer.drawScoreboard(screen, drawer, off2.x, off2.y, 166.0f, current.model.remaining, null, null, progress, 1472);
         screen.restore();
      }
         break;
         default: {
         CardTally model = (CardTally) scene;
         Integer scoreTarget = (Integer) anchor;
         Canvas screen = (Canvas) arg;
         Intrinsics.checkNotNullParameter(screen, "screen");
         TableRenderer.drawTable(screen, drawer, model, time, progress);
         PointF off = new PointF(TableRenderer.rightSeatPoint.x - 83.0f, TableRenderer.rightSeatPoint.y - TableRenderer.seatOffset / 2);
         GameRenderer.drawScoreboard(screen, drawer, off.x, off.y, 166.0f, model.remaining, model.slotNames, scoreTarget, 0.0f, 1664);
      }
      }
      return Unit.INSTANCE;
   }
}
