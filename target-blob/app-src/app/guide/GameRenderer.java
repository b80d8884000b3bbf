package app.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import color.AnimMath;

import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * 引导界面绘图：提示徽章、字幕、触点、面板、分数板、牌面与状态栏。
 */
public abstract class GameRenderer {
	/**
	 * Draws a pill badge centred on (cx, cy), with a severity icon on the left and the label after
	 * it. Alpha scales every colour.
	 */
	public static final void drawModeBadge(Canvas canvas, CanvasPainter p, String label, Severity severity, float cx, float cy, float alpha) {
		Intrinsics.checkNotNullParameter(p, "p");
		p.setTextStyle(13f, 600, false);
		// The padding is 33 on the icon side plus 13 on the right. A 54-wide label gives halfWidth
		// (54+46)/2 = 50.
		float halfWidth = (p.textPaint.measureText(label) + 33f + 13f) / 2f;
		float left = cx - halfWidth;
		float right = cx + halfWidth;
		float top = cy - 15f;
		float bottom = cy + 15f;
		// The shadow is the pill moved 2 lower with radius 16. It is drawn first so the card
		// covers it.
		p.fillRoundRect(left, cy - 13f, right, cy + 17f, 16f, AnimMath.withAlpha(0x14000000, alpha), canvas);
		p.fillRoundRect(left, top, right, bottom, 15f, AnimMath.withAlpha(p.surfaceCard, alpha), canvas);
		p.strokeRoundRect(canvas, left, top, right, bottom, 15f, AnimMath.withAlpha(p.surfaceBorder, alpha), 1f);
		float iconCx = left + 12f + 7.5f;
		// Only ordinals 0, 1 and 2 have an icon; any further Severity constant throws.
		int ordinal = severity.ordinal();
		if (ordinal == 0) {
			p.fillCircle(canvas, iconCx, cy, 7.5f, AnimMath.withAlpha(p.shadowColor, alpha));
			Path path = new Path();
			path.moveTo(iconCx - 3.4f, cy + 0.2f);
			path.lineTo(iconCx - 0.9f, cy + 2.6f);
			path.lineTo(iconCx + 3.6f, cy - 2.4f);
			p.strokePath(canvas, path, AnimMath.withAlpha(-1, alpha), 1.8f);
		} else if (ordinal == 1) {
			Path path2 = new Path();
			path2.moveTo(iconCx, cy - 7f);
			path2.lineTo(iconCx + 7.8f, cy + 6.2f);
			path2.lineTo(iconCx - 7.8f, cy + 6.2f);
			path2.close();
			p.fillPath(canvas, path2, AnimMath.withAlpha(p.highlightColor, alpha));
			p.drawLine(iconCx, cy - 2.4f, iconCx, cy + 1.4f, 1.7f, AnimMath.withAlpha(-1, alpha), canvas);
			p.fillCircle(canvas, iconCx, cy + 3.9f, 0.95f, AnimMath.withAlpha(-1, alpha));
		} else if (ordinal == 2) {
			p.fillCircle(canvas, iconCx, cy, 7.5f, AnimMath.withAlpha(p.brandPrimary, alpha));
			p.fillCircle(canvas, iconCx, cy, 2.4f, AnimMath.withAlpha(p.onBrandPrimary, alpha));
		} else {
			throw new NoWhenBranchMatchedException();
		}
		// The label starts 6 past the icon circle's right edge.
		CanvasPainter.drawLabel$default(p, canvas, label, iconCx + 7.5f + 6f, cy, 13f, AnimMath.withAlpha(p.textPrimary, alpha), 600, null, 384);
	}

	public static final void drawCaptions(Canvas canvas, CanvasPainter p, java.util.List<GuideCaption> captions, long local, float cx, float baseY) {
		Intrinsics.checkNotNullParameter(p, "p");
		Intrinsics.checkNotNullParameter(captions, "captions");
		for (GuideCaption caption : captions) {
			// Fades in over 250 from start and out over 180 from end. Alpha is their product, and
			// a caption at alpha 0 or less is skipped.
			float appear = AnimMath.progress(local, caption.start, 250);
			float alpha = (1f - AnimMath.progress(local, caption.end, 180)) * appear;
			if ((alpha > 0f)) {
				// This is the same value as appear, so the badge starts 6 below baseY and reaches
				// baseY as it finishes fading in.
				float yOffset = baseY + 6f * (1f - AnimMath.progress(local, caption.start, 250));
				drawModeBadge(canvas, p, caption.text, caption.kind, cx, yOffset, alpha);
			}
		}
	}

	public static final void drawPulseDot(Canvas canvas, CanvasPainter p, float pointerX, float pointerY, float alpha, float pulse, Float rippleProgress) {
		Intrinsics.checkNotNullParameter(p, "p");
		// A null rippleProgress draws no ring.
		if (rippleProgress != null) {
			float rp = rippleProgress.floatValue();
			// The ring grows from radius 13.6 at rp 0 to 37.4 at rp 1, while its alpha falls to
			// zero.
			float ringRadius = 17f * (0.8f + 1.4f * rp);
			int ringAlpha = AnimMath.withAlpha(0xCC808080, (1f - rp) * alpha);
			p.strokeCircle(canvas, pointerX, pointerY, ringRadius, ringAlpha, 2f);
		}

		// A pulse of 1 shrinks the dot by 20%, from 17 to 13.6.
		float dotRadius = 17f * (1f - 0.2f * pulse);
		// The shadow is 1 larger and 3 lower, drawn before the dot.
		p.fillCircle(canvas, pointerX, pointerY + 3f, dotRadius + 1f, AnimMath.withAlpha(0x1F000000, alpha));
		p.fillCircle(canvas, pointerX, pointerY, dotRadius, AnimMath.withAlpha(0x38000000, alpha));
		p.strokeCircle(canvas, pointerX, pointerY, dotRadius - 1.25f, AnimMath.withAlpha(-1, alpha), 2.5f);
	}

	public static final void drawClippedPanel(Canvas canvas, CanvasPainter p, RectF screen, Function1 content) {
		Intrinsics.checkNotNullParameter(p, "p");
		Intrinsics.checkNotNullParameter(screen, "screen");
		// The bezel extends 7 beyond the screen on every side.
		p.fillRoundRect(screen.left - 7f, screen.top - 7f, screen.right + 7f, screen.bottom + 7f, 24f, 0xFF1C1C1E, canvas);
		p.strokeRoundRect(canvas, screen.left - 7f, screen.top - 7f, screen.right + 7f, screen.bottom + 7f, 24f, 0x33FFFFFF, 1f);
		// save/restore keeps the clip and translation from leaking into later drawing. Content
		// draws in screen-local coordinates from (0, 0).
		canvas.save();
		Path clip = new Path();
		clip.addRoundRect(screen, 18f, 18f, Path.Direction.CW);
		canvas.clipPath(clip);
		canvas.translate(screen.left, screen.top);
		content.invoke(canvas);
		canvas.restore();
		// Drawn after restore, so it is unclipped and sits over the content.
		p.fillCircle(canvas, screen.left + 9f, screen.centerY(), 3.6f, 0xFF050505);
	}

	/**
	 * Fifteen rank columns. A column's index is also its routeScores index and its highlight
	 * value.
	 */
	public static final java.util.List<String> RANK_LABELS = CollectionsKt.listOf(new String[]{
		"大", "小", "2", "A", "K", "Q", "J", "10", "9", "8", "7", "6", "5", "4", "3"
	});

	public static final void drawScaledPanel(Canvas canvas, CanvasPainter p, RectF screen, Function1 content) {
		Intrinsics.checkNotNullParameter(p, "p");
		p.fillRoundRect(screen.left - 6f, screen.top - 6f, screen.right + 6f, screen.bottom + 6f, 34f, 0xFF1C1C1E, canvas);
		p.strokeRoundRect(canvas, screen.left - 6f, screen.top - 6f, screen.right + 6f, screen.bottom + 6f, 34f, 0x33FFFFFF, 1f);
		canvas.save();
		Path clip = new Path();
		clip.addRoundRect(screen, 28f, 28f, Path.Direction.CW);
		canvas.clipPath(clip);
		canvas.translate(screen.left, screen.top);
		// Content is drawn at 0.66 scale, so a 198-wide screen shows 300 content units.
		canvas.scale(0.66f, 0.66f);
		content.invoke(canvas);
		canvas.restore();
	}

	/**
	 * The board is laid out in a 620-unit design space from (centerX, baseY) and scaled to width.
	 * A width of 310 gives scale 0.5.
	 */
	public static void drawScoreboard(Canvas canvas, CanvasPainter p, float centerX, float baseY, float width, java.util.List<Integer> routeScores, java.util.List<String> routeHistory, Integer teacherHighlight, float activeBoost, int mask) {
		// mask 中的位表示对应参数取默认值
		List<String> history;
		// Bit 0x40 gives three empty history rows, 0x100 gives no highlight, and 0x200 gives zero
		// boost.
		if ((mask & 0x40) != 0) {
			history = CollectionsKt.listOf(new String[]{"", "", ""});
		} else {
			history = routeHistory;
		}
		Integer highlight = (mask & 0x100) != 0 ? null : teacherHighlight;
		float boost = (mask & 0x200) != 0 ? 0f : activeBoost;
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(p, "p");
		Intrinsics.checkNotNullParameter(history, "history");
		float scoreWidth = 620f;
		float scale = width / scoreWidth;
		canvas.save();
		canvas.translate(centerX, baseY);
		canvas.scale(scale, scale);
		// At boost 1 the glow strength rises from 0.7 to 1.3 and the glow drops 3 lower.
		float fill = 0.7f + 0.6f * boost;
		int glowFill = AnimMath.withAlpha(0x38000000, 1.0f * fill);
		float raiseOffset = 3f * boost;
		float panelTop = 6f + raiseOffset;
		float panelBottom = 68f + raiseOffset;
		p.fillRoundRect(3f, panelTop, 51f, panelBottom, 14f, glowFill, canvas);
		p.fillRoundRect(57f, panelTop, 617f, panelBottom, 14f, glowFill, canvas);
		int panelFill = AnimMath.withAlpha(0xF0272B33, 1.0f);
		int panelStroke = AnimMath.withAlpha(0x14FFFFFF, 1.0f);
		p.fillRoundRect(3f, 3f, 51f, 65f, 14f, panelFill, canvas);
		p.strokeRoundRect(canvas, 3f, 3f, 51f, 65f, 14f, panelStroke, 1f);
		Path pencil = new Path();
		pencil.moveTo(30f, 26f);
		pencil.lineTo(23f, 34f);
		pencil.lineTo(30f, 42f);
		p.strokePath(canvas, pencil, AnimMath.withAlpha(0xFFE8EAF0, 1.0f), 2.6f);
		p.fillRoundRect(57f, 3f, 617f, 65f, 14f, panelFill, canvas);
		p.strokeRoundRect(canvas, 57f, 3f, 617f, 65f, 14f, panelStroke, 1f);
		p.fillRoundRect(62f, 8f, 300.47998f, 60f, 9f, AnimMath.withAlpha(0x0FFFFFFF, 1.0f), canvas);
		int cellCount = RANK_LABELS.size();
		// 228.48 split over 15 columns gives cells about 15.23 wide, so column 0 centres near
		// 74.6.
		float cellW = 228.47998f / cellCount;
		int index = 0;
		for (Object element : RANK_LABELS) {
			int i = index++;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			String label = (String) element;
			float x = 67f + cellW * (i + 0.5f);
			// highlight is unboxed for the comparison. The frame is inset 0.5 inside its cell.
			if (highlight != null && highlight == i) {
				float pad = cellW / 2f;
				p.strokeRoundRect(canvas, x - pad + 0.5f, 10f, x + pad - 0.5f, 58f, 5f, AnimMath.withAlpha(0xFF43D6E6, 1.0f), 2f);
			}
			int labelColor = AnimMath.withAlpha(0x8AFFFFFF, 1.0f);
			CanvasPainter.drawLabel$default(p, canvas, label, x, 25f, 10f, labelColor, 400, Paint.Align.CENTER, 256);
			Integer value = routeScores == null ? null : (Integer) CollectionsKt.getOrNull(routeScores, i);
			// A missing score is dim, zero or below is faint, 4 or more is red, and anything else
			// is near white.
			int dotColor = value == null ? 0x4DFFFFFF : value <= 0 ? 0x40FFFFFF : (value >= 4 ? 0xFFFF6F78 : 0xE6FFFFFF);
			String text = value == null ? "–" : String.valueOf(value);
			p.drawText(canvas, text, x, 42f, 14f, AnimMath.withAlpha(dotColor, 1.0f), 500, Paint.Align.CENTER, true);
		}

		int feedIndex = 0;
		for (Object element : CollectionsKt.listOf(new String[]{"上", "我", "下"})) {
			int i = feedIndex++;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			String who = (String) element;
			// Rows sit at y 15, 34 and 53.
			float y = 15f + i * 19f;
			CanvasPainter.drawLabel$default(p, canvas, who, 317.47998f, y, 11f, AnimMath.withAlpha(0xFF43D6E6, 1.0f), 700, Paint.Align.CENTER, 256);
			float clipX = 326.47998f;
			canvas.save();
			// Clipped at 612 so long text stays inside the panel. Each row's restore drops its
			// clip.
			canvas.clipRect(clipX, y - 10f, 550f + 62f, y + 10f);
			int idx = i;
			// A history shorter than three entries leaves the later rows blank.
			String text = idx >= 0 && idx < history.size() ? history.get(idx) : "";
			CanvasPainter.drawLabel$default(p, canvas, text, 331.47998f, y, 12f, AnimMath.withAlpha(-1, 1.0f), 700, null, 384);
			canvas.restore();
		}
		canvas.restore();
	}

	/**
	 * All sizes scale with tileW. A tileW of 50 gives shadow offset 2, corner 7.5 and text size
	 * 28.
	 */
	public static final void drawRankTile(Canvas canvas, CanvasPainter p, String rank, float cx, float cy, float tileW, float tileH, float opacity) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(p, "p");
		Intrinsics.checkNotNullParameter(rank, "rank");
		float l = cx - tileW / 2f;
		float t = cy - tileH / 2f;
		float shadowDy = 0.04f * tileW;
		p.fillRoundRect(l, t + shadowDy, l + tileW, t + tileH + shadowDy, 0.15f * tileW, AnimMath.withAlpha(0x40000000, opacity), canvas);
		p.fillRoundRect(l, t, l + tileW, t + tileH, 0.15f * tileW, AnimMath.withAlpha(-1, opacity), canvas);
		// "大" is drawn red; every other rank is near black.
		CanvasPainter.drawLabel$default(p, canvas, rank, l + 0.12f * tileW, t + 0.42f * tileW, 0.56f * tileW, AnimMath.withAlpha(rank.equals("大") ? 0xFFD93F4C : 0xFF111111, opacity), 700, null, 384);
	}

	public static final void drawStatusBar(Canvas canvas, CanvasPainter p, int textColor) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(p, "p");
		CanvasPainter.drawLabel$default(p, canvas, "9:41", 24f, 20f, 13f, textColor, 600, null, 384);
		p.fillCircle(canvas, 180f, 18f, 6f, 0xFF000000);
		for (int b = 0; b < 4; b++) {
			// Four bars, bottom-aligned at y 25, with heights 4, 6.2, 8.4 and 10.6.
			float h = 4f + b * 2.2f;
			p.fillRoundRect(286f + b * 4f, 25f - h, 288.6f + b * 4f, 25f, 0.8f, textColor, canvas);
		}
		p.strokeRoundRect(canvas, 312f, 14.5f, 332f, 25.5f, 3f, AnimMath.withAlpha(textColor, 0.5f), 1f);
		p.fillRoundRect(314f, 16.5f, 326f, 23.5f, 1.5f, textColor, canvas);
		p.fillRoundRect(333f, 18f, 334.6f, 22f, 0.8f, AnimMath.withAlpha(textColor, 0.5f), canvas);
	}
}
