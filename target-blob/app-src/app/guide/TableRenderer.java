package app.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import color.AnimMath;
import app.dispatch.DimensionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public abstract class TableRenderer {
    public static final void drawSeatLabel(Canvas canvas, CanvasPainter cp, String role, Integer pileCount, float cx, float cy) {
        cp.fillCircle(canvas, cx, cy - 12.0f, 11.0f, 872415231);
        cp.strokeCircle(canvas, cx, cy - 12.0f, 11.0f, -1929379841, 1.0f);
        cp.fillCircle(canvas, cx, cy - 15.0f, 3.4f, -1);
        canvas.drawArc(cx - 6.0f, cy - 11.0f, cx + 6.0f, cy - 1.0f, 180.0f, 180.0f, true, whitePaint);
        CanvasPainter.drawLabel$default(cp, canvas, role, cx, cy + 5.0f, 8.0f, -419430401, 600, Paint.Align.CENTER, 256);
        // A null count still draws an empty second line, so the label height does not change.
        String s = pileCount != null ? DimensionHelpers.concat(pileCount.intValue(), "剩 ", " 张") : null;
        cp.drawText(canvas, s != null ? s : "", cx, cy + 15.0f, 7.0f, -1275068417, 400, Paint.Align.CENTER, true);
    }

    public static final RectF tableBounds = new RectF(13.0f, 20.0f, 317.0f, 200.0f);
    public static final float seatOffset = 18.206451f;
    public static final PointF topSeatPoint = new PointF(152.0f, 25.0f);
    /**
     * With seatOffset 18.206451 this is y = 176 - 9.1032255, about 166.897.
     */
    public static final PointF rightSeatPoint = new PointF(216.0f, 176.0f - seatOffset / 2);
    public static final RectF ovalBounds = new RectF(33.5f, 29.0f, 270.5f, 151.0f);
    public static final Paint ovalStrokePaint = new Paint(1) { { setStyle(Paint.Style.STROKE); setStrokeWidth(1.0f); setColor(352321535); } };
    public static final Paint whitePaint = new Paint(1) { { setColor(-1); } };

    public static final void drawTable(Canvas canvas, CanvasPainter cp, CardTally m, long elapsed, float shuffleProgress) {
        // The felt gradient is centred on the table middle (152, 90).
        RadialGradient feltGradient = new RadialGradient(152.0f, 90.0f, 180.0f, -13660582, -14918341, Shader.TileMode.CLAMP);
        Paint fillPaint = cp.fillPaint;
        fillPaint.setShader(feltGradient);
        // An opaque white paint color keeps the paint alpha from dimming the shader.
        fillPaint.setColor(-1);
        canvas.drawRect(0.0f, 0.0f, 304.0f, 180.0f, fillPaint);
        canvas.drawOval(ovalBounds, ovalStrokePaint);
        String tabMine = "我";
        float mineNameY = 131.0f;
        List hand = m.hand;
        long[] et = m.slotCounts;
        int[] st = m.slotLimits;
        if (!m.ready) {
            // bottom cards along the top edge
            Iterator bottomIt = m.bottom.iterator();
            int bottomIdx = 0;
            while (bottomIt.hasNext()) {
                Object rank = bottomIt.next();
                int bottomIdx2 = bottomIdx + 1;
                if (bottomIdx < 0) CollectionsKt.throwIndexOverflow();
                // Tiles step 19 px from x 133, so three bottom cards sit at 133, 152 and 171.
                GameRenderer.drawRankTile(canvas, cp, (String) rank, bottomIdx * 19.0f + 133.0f, 25.0f, 15.0f, 27.0f, 1.0f);
                bottomIdx = bottomIdx2;
            }
            CanvasPainter.drawLabel$default(cp, canvas, "底牌", 152.0f, 46.0f, 8.0f, -855638017, 500, Paint.Align.CENTER, 256);
            // last play of each seat: left, self, right
            Iterator it = CollectionsKt.listOf(new PointF[]{new PointF(88.0f, 75.0f), new PointF(152.0f, 97.0f),
                    new PointF(216.0f, 75.0f)}).iterator();
            int slot = 0;
            while (it.hasNext()) {
                PointF it2 = (PointF) it.next();
                int nextSlot = slot + 1;
                if (slot < 0) CollectionsKt.throwIndexOverflow();
                // The value is used both as tile alpha and to shrink the slide-in offset, measured
                // from et[slot] over 160 ms.
                float center = AnimMath.progress(elapsed, et[slot], 160L);
                // slotCards, et and the point list all need entries for slots 0, 1 and 2.
                List pileCards = (List) m.slotCards.get(slot);
                if (pileCards.isEmpty()) {
                    // An empty pile shows the label only once the slot is in seenSet. Otherwise
                    // the spot stays blank.
                    if (m.seenSet.contains(Integer.valueOf(slot)))
                        CanvasPainter.drawLabel$default(cp, canvas, "不出", it2.x, it2.y, 10.0f, AnimMath.withAlpha(-6752, center), 600, Paint.Align.CENTER, 256);
                } else {
                    // This centres the pile on the seat point. Three cards spaced 13 px start 13
                    // px left of it.
                    float x0 = it2.x - (((float) (pileCards.size() - 1)) * 13.0f) / 2;
                    // Slot 0 slides in from 30 px left and slot 2 from 30 px right. Slot 1 rises
                    // 30 px from below.
                    float fromX = (slot != 0 ? slot != 2 ? 0.0f : 30.0f : -30.0f) * (1 - center);
                    float fromY = (slot == 1 ? 30.0f : 0.0f) * (1 - center);
                    Iterator it3 = pileCards.iterator();
                    int idx = 0;
                    while (it3.hasNext()) {
                        Object rank = it3.next();
                        int idx2 = idx + 1;
                        if (idx < 0) CollectionsKt.throwIndexOverflow();
                        GameRenderer.drawRankTile(canvas, cp, (String) rank, (((float) idx) * 13.0f) + x0 + fromX, it2.y + fromY, 18.0f, 30.0f, center);
                        idx = idx2;
                    }
                }
                slot = nextSlot;
            }
            // own hand without the cards already played
            IntRange indices = CollectionsKt.getIndices(hand);
            Collection destination = new ArrayList();
            Iterator it4 = indices.iterator();
            while (it4.hasNext()) {
                Object element = it4.next();
                Integer it5 = (Integer) element;
                if (!m.playedSet.contains(it5))
                    destination.add(element);
            }
            List remainingCards = (List) destination;
            // With 17 cards this gives 152 - 16 * 10.5 / 2 = 68, so the last tile lands at 236.
            float x02 = 152.0f - (((float) (remainingCards.size() - 1)) * 10.5f) / 2;
            int index = 0;
            for (Object item : remainingCards) {
                int index2 = index + 1;
                if (index < 0)
                    CollectionsKt.throwIndexOverflow();
                GameRenderer.drawRankTile(canvas, cp, (String) hand.get(((Number) item).intValue()),
                        (((float) index) * 10.5f) + x02, 131.0f, 20.0f, 34.0f, 1.0f);
                index = index2;
            }
            // When the own seat's count st[1] reaches zero, the win label fades in over 200 ms
            // from et[1].
            if (st[1] == 0) {
                String winLabel = "农民获胜";
                CanvasPainter.drawLabel$default(cp, canvas, winLabel, 152.0f, mineNameY - 66.0f, 11.0f, AnimMath.withAlpha(-6752, AnimMath.progress(elapsed, et[1], 200L)), 700, Paint.Align.CENTER, 256);
            }
        } else {
            for (int i = 0; i < 6; i++) {
                // Even cards go to one side and odd cards to the other. i / 2 staggers each pair
                // by a further 2 px.
                int sign = i % 2 == 0 ? -1 : 1;
                canvas.save();
                // The offset and the rotation both scale with shuffleProgress. The sign mirrors
                // them for each side.
                float ang = AnimMath.lerp(2.0f, 22.0f, shuffleProgress) * sign;
                float dx = (i / 2) * 2.0f;
                canvas.translate(ang + dx + 152.0f, 4.0f * sign * shuffleProgress + (dx + 85.0f));
                float lift = AnimMath.lerp(3.0f, 14.0f, shuffleProgress) * sign;
                canvas.rotate(lift);
                cp.fillRoundRect(-13.5f, -21.0f, 13.5f, 21.0f, 3.0f, -14394230, canvas);
                cp.strokeRoundRect(canvas, -13.5f, -21.0f, 13.5f, 21.0f, 3.0f, -1, 1.0f);
                canvas.restore();
            }
            CanvasPainter.drawLabel$default(cp, canvas, "洗牌中", 152.0f, 124.0f, 10.0f, -637534209, 500, Paint.Align.CENTER, 256);
        }
        // Counts are hidden while shuffling because a null count draws an empty line.
        drawSeatLabel(canvas, cp, "上家 · 地主", !m.ready ? Integer.valueOf(st[0]) : null, 30.0f, 36.0f);
        drawSeatLabel(canvas, cp, "下家", !m.ready ? Integer.valueOf(st[2]) : null, 274.0f, 36.0f);
        drawSeatLabel(canvas, cp, tabMine, !m.ready ? Integer.valueOf(st[1]) : null, 30.0f, mineNameY);
    }
}
