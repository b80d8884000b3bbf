package app.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import color.AnimMath;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CardRoundScene extends GuideScene {
    public final ArrayList<Turn> turns;
    public final long roundsEnd;
    public final long resetStart;
    public final long totalDuration;
    public final List<GuideCaption> phases;

    public CardRoundScene() {
        super(360.0F);
        // Seat and cards of every turn, in playing order.
        Pair[] pairArr = new Pair[11];
        pairArr[0] = new Pair(0, CollectionsKt.listOf("3", "3"));
        String[] strArr = {"5", "5"};
        pairArr[1] = new Pair(1, CollectionsKt.listOf(strArr));
        pairArr[2] = new Pair(2, CollectionsKt.listOf("9", "9"));
        pairArr[3] = new Pair(0, CollectionsKt.listOf("J", "J"));
        pairArr[4] = new Pair(1, CollectionsKt.listOf("K", "K"));
        pairArr[5] = new Pair(2, CollectionsKt.emptyList());
        pairArr[6] = new Pair(0, CollectionsKt.emptyList());
        pairArr[7] = new Pair(1, CollectionsKt.listOf("A", "K", "Q", "J", "10", "9", "8", "7", "6", "5", "4"));
        pairArr[8] = new Pair(2, CollectionsKt.emptyList());
        pairArr[9] = new Pair(0, CollectionsKt.emptyList());
        pairArr[10] = new Pair(1, CollectionsKt.listOf("大", "小"));
        List pairs = CollectionsKt.listOf(pairArr);
        ArrayList<Turn> arrayList2 = new ArrayList<>();
        int i = 0;
        long startTime = 750;
        for (Object entry : pairs) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) entry;
            int seat = ((Number) pair.getFirst()).intValue();
            List<String> cards = (List<String>) pair.getSecond();
            arrayList2.add(new Turn(seat, cards, startTime));
            startTime += i == 0 ? 850 : i == 1 ? 350 : i == CollectionsKt.getLastIndex(pairs) ? 650 : 260;
            i = i2;
        }
        this.turns = arrayList2;
        long lastTurnStart = ((Turn) CollectionsKt.last(this.turns)).startTime;
        this.roundsEnd = startTime;
        this.resetStart = this.roundsEnd + 620;
        this.totalDuration = this.resetStart + 1600;
        this.phases = CollectionsKt.listOf(
                new GuideCaption(this.turns.get(0).startTime, this.turns.get(1).startTime, "上家出了对 3，还剩 2 张 3", Severity.INFO),
                new GuideCaption(this.turns.get(1).startTime, lastTurnStart, "各家的出牌，自动记在右侧", Severity.INFO),
                new GuideCaption(lastTurnStart, this.roundsEnd, "手牌出完，本局结束", Severity.OK),
                new GuideCaption(this.roundsEnd, this.resetStart, "洗牌发牌，准备新一局", Severity.INFO),
                new GuideCaption(this.resetStart, Long.MAX_VALUE, "新一局，记牌器自动重置", Severity.OK));
    }

    @Override
    public final long getLoopDuration() { return this.totalDuration; }

    @Override
    public final long getPlayTime() { return this.turns.get(1).startTime - 1L; }

    @Override
    public final void drawContent(Canvas canvas, CanvasPainter p, long time) {
        Intrinsics.checkNotNullParameter(p, "p");
        boolean ds = p.darkMode;
        CardTally tally = (time < this.resetStart) ? new CardTally() : new CardTally(CardTally.baseRanks, CollectionsKt.listOf("2", "Q", "6"));
        if (time < this.resetStart) {
            ArrayList<Turn> started = new ArrayList<>();
            for (Turn turn : this.turns) {
                if (turn.startTime <= time) {
                    started.add(turn);
                }
            }
            for (Turn turn : started) {
                int i = turn.seat;
                List<String> list = turn.cards;
                long now = turn.startTime;
                Intrinsics.checkNotNullParameter(list, "cards");
                tally.slotCounts[i] = now;
                if (list.isEmpty()) {
                    tally.slotCards.set(i, CollectionsKt.emptyList());
                    tally.seenSet.add(i);
                } else {
                    // Two passes in a row: the trick is over, clear the table.
                    if (tally.seenSet.size() == 2) {
                        for (int i3 = 0; i3 < 3; i3++) {
                            tally.slotCards.set(i3, CollectionsKt.emptyList());
                        }
                    }
                    tally.seenSet.clear();
                    tally.slotCards.set(i, list);
                    tally.slotLimits[i] -= list.size();
                    String strJoinToString = CollectionsKt.joinToString(list, "", "", "", -1, "...", null);
                    if (((String) tally.slotNames.get(i)).length() != 0) {
                        strJoinToString = tally.slotNames.get(i) + "  " + strJoinToString;
                    }
                    tally.slotNames.set(i, strJoinToString);
                    for (String str : list) {
                        if (i == 1) {
                            // Mark the first not yet played matching card of the own hand.
                            Iterator it = CollectionsKt.getIndices(tally.hand).iterator();
                            Integer match;
                            while (true) {
                                if (!it.hasNext()) {
                                    match = null;
                                    break;
                                }
                                Integer candidate = (Integer) it.next();
                                int i2 = candidate.intValue();
                                if (Intrinsics.areEqual(tally.hand.get(i2), str) && !tally.playedSet.contains(Integer.valueOf(i2))) {
                                    match = candidate;
                                    break;
                                }
                            }
                            if (match != null) {
                                tally.playedSet.add(match.intValue());
                            }
                        } else {
                            int iIndexOf = GameRenderer.RANK_LABELS.indexOf(str);
                            if (iIndexOf >= 0) {
                                tally.remaining.set(iIndexOf, ((Number) tally.remaining.get(iIndexOf)).intValue() - 1);
                            }
                        }
                    }
                }
            }
            if (time >= this.roundsEnd) {
                tally.ready = true;
            }
        }
        Integer num;
        if (time >= this.turns.get(0).startTime && time < this.turns.get(1).startTime) {
            num = 14;
        } else {
            num = null;
        }
        float pulse;
        if (time < this.resetStart && this.roundsEnd <= time) {
            float phase = (time - this.roundsEnd) % 240 / 240.0f;
            if (phase < 0.5f) {
                pulse = AnimMath.ease(phase * 2);
            } else {
                pulse = AnimMath.ease(2 - phase * 2);
            }
        } else {
            pulse = 0.0f;
        }
        canvas.translate(0.0f, (this.viewHeight - baseHeight) / 2.0f);
        RectF tableBounds = TableRenderer.tableBounds;
        GuideDrawAction cVar = new GuideDrawAction(p, tally, time, pulse, num, 1);
        GameRenderer.drawClippedPanel(canvas, p, tableBounds, cVar);
        float fM = AnimMath.progress(time, 150L, 160L);
        float inverse = 1 - fM;
        float fAbs = 1 - inverse * inverse * inverse;
        float fG = AnimMath.ease(AnimMath.progress(time, 300L, 320L));
        float fG2 = AnimMath.ease(AnimMath.progress(time, this.turns.get(1).startTime, 260L));
        float fG3 = (1 - AnimMath.ease(AnimMath.progress(time, this.resetStart + 400, 260L))) * fG2;
        PointF seatPoint = TableRenderer.rightSeatPoint;
        float slotLeft = 166.0f * fG3 / 2.0f + (tableBounds.left + seatPoint.x - 83.0f);
        float slotCenterY = tableBounds.top + seatPoint.y;
        float halfThickness = TableRenderer.seatOffset / 2.0f;
        RectF rectF = new RectF(slotLeft - 2.0f, slotCenterY - halfThickness - 2.0f, slotLeft + 83.0f + 2.0f, halfThickness + slotCenterY + 2.0f);
        RectF rectF2 = new RectF(20 - 3.5f, 214 + 14.0f, 356 - 42.5f, 318 - 16.0f);
        RectF rectF3 = new RectF(AnimMath.lerp(rectF.left, rectF2.left, fG), AnimMath.lerp(rectF.top, rectF2.top, fG), AnimMath.lerp(rectF.right, rectF2.right, fG), AnimMath.lerp(rectF.bottom, rectF2.bottom, fG));
        float fF = RangesKt.coerceAtMost((fG - 0.2f) / 0.4f, 1.0f);
        if (fF > 0.0f) {
            Path path = new Path();
            path.moveTo(rectF.left, rectF.bottom);
            path.lineTo(rectF.right, rectF.bottom);
            path.lineTo(rectF3.right - (20 / 2.0f), rectF3.top);
            path.lineTo(rectF3.left + (20 / 2.0f), rectF3.top);
            path.close();
            p.fillPath(canvas, path, AnimMath.withAlpha(ds ? 352321535 : 251658240, fF));
            p.drawLine(rectF.left, rectF.bottom, rectF3.left + (20 / 2.0f), rectF3.top, 1.25f, AnimMath.withAlpha(ds ? 1509949439 : 1291845632, fF), canvas);
            p.drawLine(rectF.right, rectF.bottom, rectF3.right - (20 / 2.0f), rectF3.top, 1.25f, AnimMath.withAlpha(ds ? 1509949439 : 1291845632, fF), canvas);
        }
        if (fG > 0.0f) {
            float fWidth = rectF3.width() / rectF2.width();
            canvas.save();
            canvas.translate(rectF3.left, rectF3.top);
            canvas.scale(fWidth, fWidth);
            p.fillRoundRect(0.0f, 6.0f, rectF2.width(), 80.0f, 14.0f, 520093696, canvas);
            p.fillRoundRect(0.0f, 0.0f, rectF2.width(), 74.0f, 14.0f, -1, canvas);
            canvas.save();
            Path path2 = new Path();
            float f5 = 5;
            path2.addRoundRect(new RectF(f5, f5, rectF2.width() - f5, 69.0f), 9.0f, 9.0f, Path.Direction.CW);
            canvas.clipPath(path2);
            float fWidth2 = rectF2.width() - f5;
            float width = rectF2.width() / 2.0f;
            float fWidth3 = rectF2.width();
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            RadialGradient radialGradient = new RadialGradient(width, 37.0f, fWidth3, -13660582, -14918341, tileMode);
            Paint fillPaint = p.fillPaint;
            fillPaint.setShader(radialGradient);
            fillPaint.setColor(-1);
            canvas.drawRect(f5, f5, fWidth2, 69.0f, fillPaint);
            float fWidth4 = rectF2.width() - (f5 * 2);
            float boardWidth = fWidth4 * 2.0f;
            float f7 = (74.0f - 68.0f * boardWidth / 620.0f) / 2.0f;
            GameRenderer.drawScoreboard(canvas, p, f5 - (fG3 * fWidth4), f7, boardWidth, tally.remaining, tally.slotNames, num, 0.0f, 1664);
            canvas.restore();
            canvas.restore();
        }
        if (fAbs > 0.0f) {
            float f8 = 1.3f - (fAbs * 0.3f);
            canvas.save();
            canvas.scale(f8, f8, rectF.centerX(), rectF.centerY());
            p.strokeRoundRect(canvas, rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f, 4.0f, AnimMath.withAlpha(1929379840, fAbs), 3.0f);
            p.strokeRoundRect(canvas, rectF.left, rectF.top, rectF.right, rectF.bottom, 3.0f, AnimMath.withAlpha(-1, fAbs), 2.0f);
            canvas.restore();
        }
        GameRenderer.drawCaptions(canvas, p, this.phases, time, 330.0f / 2.0f, 336.0f);
    }
}
