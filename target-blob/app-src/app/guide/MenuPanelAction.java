package app.guide;

import android.graphics.Canvas;
import android.graphics.Paint;

import color.AnimMath;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Draws the home screen, then, once progress rises above zero, a dimming scrim and a bottom sheet
 * of twelve mode tiles.
 */
public final class MenuPanelAction implements Function1 {
    public final CanvasPainter painter;
    public final float progress;
    public final TransitionFrame state;

    public MenuPanelAction(CanvasPainter painter, TransitionFrame state, float progress) {
        this.painter = painter;
        this.state = state;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj) {
        Canvas canvas = (Canvas) obj;
        Intrinsics.checkNotNullParameter(canvas, "it");
        CanvasPainter p = painter;
        HomeRenderer.drawHome(canvas, p, state);
        float panelIn = AnimMath.smooth(progress);
        if (!(panelIn <= 0.0f)) {
            // The scrim alpha is capped at 1 even if the smoothed progress overshoots.
            p.fillRoundRect(0.0f, 0.0f, 360.0f, 800.0f, 0.0f, AnimMath.withAlpha(1375731712, panelIn > 1.0f ? 1.0f : panelIn), canvas);
            // The sheet rises from the 800 bottom edge to 400 as panelIn goes from 0 to 1. At 0.5
            // its top is at 600.
            float sheetTop = 800.0f - (panelIn * 400.0f);
            // Drawing down to 840, past the 800 edge, leaves only the top corners rounded on
            // screen.
            p.fillRoundRect(0.0f, sheetTop, 360.0f, 840.0f, 16.0f, p.surfaceBackground, canvas);
            CanvasPainter p2 = p;
            p2.fillRoundRect(162.0f, sheetTop + 8.0f, 198.0f, sheetTop + 13.0f, 2.5f, p2.textTertiary, canvas);
            CanvasPainter.drawLabel$default(p2, canvas, "全部玩法", 20.0f, sheetTop + 48.0f, 22.0f, p2.textPrimary, 700, null, 384);
            Iterable menuNames = CollectionsKt.listOf(new String[]{"斗地主", "跑得快", "掼蛋", "510K", "双扣", "A3纸牌", "刨幺", "三代", "三打一", "挖坑", "锄大地", "自定义"});
            int index = 0;
            Iterator it = menuNames.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                int index2 = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Tiles form three columns 110 apart and rows 60 apart. The fifth tile (index 4)
                // sits at x = 130, y = sheetTop + 138.
                float x = 20.0f + ((float) ((index2 - 1) % 3)) * 110.0f;
                float y = sheetTop + 78.0f + ((float) ((index2 - 1) / 3)) * 60.0f;
                // Only the "自定义" tile is filled with the brand colour and drawn without a border.
                boolean active = Intrinsics.areEqual(name, "自定义");
                p.fillRoundRect(x, y, x + 100.0f, y + 50.0f, 10.0f, active ? p.brandPrimary : p.surfaceCard, canvas);
                if (!active) {
                    p.strokeRoundRect(canvas, x, y, x + 100.0f, y + 50.0f, 10.0f, p.surfaceBorder, 1.0f);
                }
                CanvasPainter.drawLabel$default(p, canvas, name, x + 50.0f, y + 25.0f, 15.0f, active ? p.onBrandPrimary : p.textPrimary, active ? 600 : 500, Paint.Align.CENTER, 256);
                index = index2;
            }
        }
        return Unit.INSTANCE;
    }
}
