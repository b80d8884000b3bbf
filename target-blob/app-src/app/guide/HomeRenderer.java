package app.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import color.AnimMath;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * The app's home screen as the guide scenes draw it, in a 360 × 800 layout: title and menu button,
 * the game chips with the selection moving from one game to another, the rules card and the start
 * button, pressed by startPressed.
 */
public abstract class HomeRenderer {
    public static final PointF titleAnchor = new PointF(84.0f, 76.0f);
    public static final PointF menuButtonPoint = new PointF(324.0f, 76.0f);
    public static final List<String> MODES = CollectionsKt.listOf("斗地主", "跑得快", "掼蛋", "510K", "双扣", "自定义");

    /**
     * The centre of a game chip; chips sit in three columns from (72, 178), 108 apart and 56 rows
     * apart. An unknown game gives the first chip.
     */
    public static final PointF getModePoint(String mode) {
        int index = Math.max(MODES.indexOf(mode), 0);
        return new PointF(72.0f + (index % 3) * 108.0f, 178.0f + (index / 3) * 56.0f);
    }

    public static final void drawHome(Canvas canvas, CanvasPainter p, TransitionFrame frame) {
        p.fillRoundRect(0.0f, 0.0f, 360.0f, 800.0f, 0.0f, p.surfaceBackground, canvas);
        GameRenderer.drawStatusBar(canvas, p, p.textPrimary);
        CanvasPainter.drawLabel$default(p, canvas, "超级记牌器", 24.0f, titleAnchor.y, 22.0f, p.textPrimary, 700, null, 384);
        for (int i = 0; i < 3; i++) {
            p.drawLine(menuButtonPoint.x - 9.0f, menuButtonPoint.y - 6.0f + i * 6.0f, menuButtonPoint.x + 9.0f, menuButtonPoint.y - 6.0f + i * 6.0f, 2.0f, p.textPrimary, canvas);
        }
        CanvasPainter.drawLabel$default(p, canvas, "选择玩法", 24.0f, 128.0f, 13.0f, p.textTertiary, 500, null, 384);
        for (String mode : MODES) {
            PointF c = getModePoint(mode);
            // The old game's fill fades out while the new one's fades in.
            float selected = mode.equals(frame.toLabel) ? frame.progress : 0.0f;
            if (mode.equals(frame.fromLabel)) {
                selected = Math.max(selected, 1.0f - frame.progress);
            }
            p.fillRoundRect(c.x - 48.0f, c.y - 22.0f, c.x + 48.0f, c.y + 22.0f, 10.0f, p.surfaceCard, canvas);
            p.strokeRoundRect(canvas, c.x - 48.0f, c.y - 22.0f, c.x + 48.0f, c.y + 22.0f, 10.0f, p.surfaceBorder, 1.0f);
            if (selected > 0.0f) {
                p.fillRoundRect(c.x - 48.0f, c.y - 22.0f, c.x + 48.0f, c.y + 22.0f, 10.0f, AnimMath.withAlpha(p.brandPrimary, selected), canvas);
            }
            CanvasPainter.drawLabel$default(p, canvas, mode, c.x, c.y, 15.0f, selected > 0.5f ? p.onBrandPrimary : p.textPrimary, 600, Paint.Align.CENTER, 256);
        }
        CanvasPainter.drawLabel$default(p, canvas, "牌局设置", 24.0f, 292.0f, 13.0f, p.textTertiary, 500, null, 384);
        p.fillRoundRect(16.0f, 308.0f, 344.0f, 612.0f, 14.0f, p.surfaceCard, canvas);
        p.strokeRoundRect(canvas, 16.0f, 308.0f, 344.0f, 612.0f, 14.0f, p.surfaceBorder, 1.0f);
        String[] rows = {"人数", "每人手牌", "底牌", "AI 提示", "悬浮窗位置"};
        for (int i = 0; i < rows.length; i++) {
            float y = 338.0f + i * 60.0f;
            CanvasPainter.drawLabel$default(p, canvas, rows[i], 36.0f, y, 15.0f, p.textPrimary, 500, null, 384);
            p.fillRoundRect(264.0f, y - 5.0f, 324.0f, y + 5.0f, 5.0f, p.surfaceBorder, canvas);
        }
        // The start button darkens and shrinks a little while pressed.
        float inset = 6.0f * frame.startPressed;
        p.fillRoundRect(24.0f + inset, 700.0f + inset / 2.0f, 336.0f - inset, 752.0f - inset / 2.0f, 14.0f, p.brandPrimary, canvas);
        if (frame.startPressed > 0.0f) {
            p.fillRoundRect(24.0f + inset, 700.0f + inset / 2.0f, 336.0f - inset, 752.0f - inset / 2.0f, 14.0f, AnimMath.withAlpha(0xFF000000, 0.2f * frame.startPressed), canvas);
        }
        CanvasPainter.drawLabel$default(p, canvas, "开始记牌", 180.0f, 726.0f, 17.0f, p.onBrandPrimary, 700, Paint.Align.CENTER, 256);
    }
}
