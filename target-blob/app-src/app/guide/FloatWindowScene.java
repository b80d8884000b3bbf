package app.guide;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import color.AnimMath;

/**
 * 底牌易误掩遮说明幻灯与动画
 */
public final class FloatWindowScene extends GuideScene {
   // 悬浮窗拖动途中停留的位置。
   public final PointF position;
   public final long duration;
   // 示例记牌统计。
   public final CardTally model;
   // 按时间段显示的说明文案。
   public final List cues;

   public FloatWindowScene() {
      super(268.0f);
      // The last caption ends at Long.MAX_VALUE, so it stays up until the 4400ms loop restarts.
      duration = 4400L;
      model = new CardTally();
      position = new PointF(206.0f, 150.0f);
      cues = CollectionsKt.listOf(new GuideCaption(0L, 1100L, "悬浮窗挡住了顶部 3 张底牌", Severity.WARN), new GuideCaption(2500L, Long.MAX_VALUE, "松手后自动贴到角落，不挡牌了", Severity.OK));
   }

   @Override
   public long getLoopDuration() { return duration; }

   @Override
   public void drawContent(Canvas canvas, CanvasPainter p, long time) {
      Intrinsics.checkNotNullParameter(p, "p");
      float flip = AnimMath.smooth(AnimMath.progress(time, 1300L, 700L));
      float dismissProgress = AnimMath.settle(AnimMath.progress(time, 2080L, 260L));
      PointF off;
      // The switch at 2080 matches the start of dismissProgress, so the snap to the right seat
      // starts from position.
      if (time < 2080L) {
         off = new PointF(AnimMath.lerp(TableRenderer.topSeatPoint.x, position.x, flip), AnimMath.lerp(TableRenderer.topSeatPoint.y, position.y, flip));
      } else {
         off = new PointF(AnimMath.lerp(position.x, TableRenderer.rightSeatPoint.x, dismissProgress), AnimMath.lerp(position.y, TableRenderer.rightSeatPoint.y, dismissProgress));
      }
      // 1100 起显示标签，1300 起拖动，2080 起贴到角落。
      float labelAlpha = AnimMath.progress(time, 1100L, 150L) * (1.0f - AnimMath.progress(time, 2050L, 200L));
      // This centres the content vertically. For example, a viewHeight of 300 and a baseHeight of
      // 268 give a 16 offset.
      float startY = (viewHeight - baseHeight) / 2.0f;
      canvas.translate(0.0f, startY);
      GameRenderer.drawClippedPanel(canvas, p, TableRenderer.tableBounds, new GuideDrawAction(p, this, time, labelAlpha, off, 0));
      // From 2050 the dot stays at the drop point while the window snaps to the corner.
      PointF dropPoint = time < 2050L ? off : position;
      // The dot appears from 800ms and fades out from 2200ms.
      float dropAlpha = AnimMath.progress(time, 800L, 200L) * (1.0f - AnimMath.progress(time, 2200L, 250L));
      if (dropAlpha > 0.0f) {
         GameRenderer.drawPulseDot(canvas, p, TableRenderer.tableBounds.left + dropPoint.x, TableRenderer.tableBounds.top + dropPoint.y, dropAlpha, labelAlpha, null);
      }
      float captionHalf = 330.0f / 2;
      GameRenderer.drawCaptions(canvas, p, cues, time, captionHalf, 239.0f);
   }


}
