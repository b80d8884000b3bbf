package app.guide;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import color.AnimMath;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PhoneScreenRenderer implements Function1 {
    public final float launcherAlpha;
    public final CanvasPainter painter;
    public final float gameProgress;
    public final LogoCaptionScene scene;
    public final float dialogProgress;
    public final float overlayProgress;

    public PhoneScreenRenderer(float f, CanvasPainter canvasPainter, float f2, LogoCaptionScene logoCaptionScene, float f3, float f4) {
        this.launcherAlpha = f;
        this.painter = canvasPainter;
        this.gameProgress = f2;
        this.scene = logoCaptionScene;
        this.dialogProgress = f3;
        this.overlayProgress = f4;
    }

    @Override
    public final Object invoke(Object obj) {
        Canvas phone = (Canvas) obj;
        Intrinsics.checkNotNullParameter(phone, "phone");
        if (this.launcherAlpha < 1.0f) {
            HomeRenderer.drawHome(phone, this.painter, new TransitionFrame(null, null, 0.0f, this.gameProgress, 7));
        }
        if (this.launcherAlpha > 0.0f) {
            // Launcher home screen with the app grid and the dock.
            Drawable drawable = this.scene.logoImage;
            int iSaveLayerAlpha = phone.saveLayerAlpha(0.0f, 0.0f, 360.0f, 800.0f, (int) (this.launcherAlpha * 255));
            final LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 800.0f, -13480320, -6639400, Shader.TileMode.CLAMP);
            final Paint paint = this.painter.fillPaint;
            paint.setShader(linearGradient);
            paint.setColor(-1);
            phone.drawRect(0.0f, 0.0f, 360.0f, 800.0f, paint);
            GameRenderer.drawStatusBar(phone, this.painter, -1);
            CanvasPainter.drawLabel$default(this.painter, phone, "10月18日 星期日", 24.0f, 196.0f, 15.0f, -1, 500, null, 384);
            Iterable iterableAsList = CollectionsKt.listOf(4293489228L, 4283215738L, 4284190191L, 4294095677L, 4287524059L, 4281808175L, 4282235080L, 4293418378L);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableAsList, 10));
            for (Object obj2 : iterableAsList) {
                arrayList.add(Integer.valueOf((int) ((Number) obj2).longValue()));
            }
            Iterable iterableAsList2 = CollectionsKt.listOf("相机", "游戏大厅", "浏览器", "备忘录", "音乐", "超级记牌器", "地图", "相册");
            int i = 0;
            for (Object obj3 : iterableAsList2) {
                int i2 = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj3;
                float f = ((i % 4) * 78.0f) + 63.0f;
                float f2 = ((i / 4) * 88.0f) + 556.0f;
                if (Intrinsics.areEqual(str, "超级记牌器") && drawable != null) {
                    phone.save();
                    Path path = new Path();
                    path.addRoundRect(new RectF(f - 25.0f, f2 - 25.0f, f + 25.0f, f2 + 25.0f), 14.0f, 14.0f, Path.Direction.CW);
                    phone.clipPath(path);
                    drawable.setBounds((int) (f - 25.0f), (int) (f2 - 25.0f), (int) (f + 25.0f), (int) (f2 + 25.0f));
                    drawable.draw(phone);
                    phone.restore();
                } else {
                    this.painter.fillRoundRect(f - 25.0f, f2 - 25.0f, f + 25.0f, f2 + 25.0f, 14.0f, ((Number) arrayList.get(i)).intValue(), phone);
                    this.painter.fillCircle(phone, f, f2, 9.0f, 1442840575);
                }
                CanvasPainter.drawLabel$default(this.painter, phone, str, f, f2 + 40.0f, 11.0f, -1, 400, android.graphics.Paint.Align.CENTER, 256);
                i = i2;
            }
            this.painter.fillRoundRect(20.0f, 708.0f, 340.0f, 772.0f, 26.0f, 872415231, phone);
            Iterable iterableAsList3 = CollectionsKt.listOf(4283215738L, 4284190191L, 4294095677L, 4293489228L);
            int i3 = 0;
            for (Object obj4 : iterableAsList3) {
                int i4 = i3 + 1;
                if (i3 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int iLongValue = (int) ((Number) obj4).longValue();
                float fIntValue = (i3 * 78.0f) + 63.0f;
                this.painter.fillRoundRect(fIntValue - 23.0f, 717.0f, fIntValue + 23.0f, 763.0f, 13.0f, iLongValue, phone);
                i3 = i4;
            }
            this.painter.fillRoundRect(132.0f, 790.0f, 228.0f, 794.0f, 2.0f, -855638017, phone);
            phone.restoreToCount(iSaveLayerAlpha);
        }
        if (this.dialogProgress > 0.0f) {
            // Screen capture permission dialog.
            int i5 = this.painter.darkMode ? -13948624 : -791049;
            int i6 = this.painter.darkMode ? -1646359 : -14869728;
            int i7 = this.painter.darkMode ? -3488560 : -11975345;
            int i8 = this.painter.darkMode ? -3097345 : -10006364;
            this.painter.fillRoundRect(0.0f, 0.0f, 360.0f, 800.0f, 0.0f, AnimMath.withAlpha(1929379840, this.dialogProgress), phone);
            phone.save();
            float f3 = 0.06f * this.dialogProgress;
            float f4 = f3 + 0.94f;
            phone.scale(f3 + 0.94f, f4, 180.0f, 400.0f);
            this.painter.fillRoundRect(28.0f, 290.0f, 332.0f, 506.0f, 28.0f, AnimMath.withAlpha(i5, this.dialogProgress), phone);
            this.painter.strokeRoundRect(phone, 166.0f, 316.0f, 194.0f, 336.0f, 3.0f, AnimMath.withAlpha(i8, this.dialogProgress), 2.0f);
            this.painter.drawLine(174.0f, 341.0f, 186.0f, 341.0f, 2.0f, AnimMath.withAlpha(i8, this.dialogProgress), phone);
            CanvasPainter.drawLabel$default(this.painter, phone, "使用“超级记牌器”开始录制或投放？", 180.0f, 366.0f, 17.0f, AnimMath.withAlpha(i6, this.dialogProgress), 400, android.graphics.Paint.Align.CENTER, 256);
            CanvasPainter.drawLabel$default(this.painter, phone, "开始录制或投放后，超级记牌器将可以访问", 52.0f, 404.0f, 13.0f, AnimMath.withAlpha(i7, this.dialogProgress), 0, null, 448);
            CanvasPainter.drawLabel$default(this.painter, phone, "您屏幕上显示的所有信息。", 52.0f, 424.0f, 13.0f, AnimMath.withAlpha(i7, this.dialogProgress), 0, null, 448);
            CanvasPainter.drawLabel$default(this.painter, phone, "取消", 232.0f, 474.0f, 14.0f, AnimMath.withAlpha(i8, this.dialogProgress), 500, android.graphics.Paint.Align.CENTER, 256);
            CanvasPainter.drawLabel$default(this.painter, phone, "开始", 292.0f, 474.0f, 14.0f, AnimMath.withAlpha(i8, this.dialogProgress), 500, android.graphics.Paint.Align.CENTER, 256);
            phone.restore();
        }
        if (this.overlayProgress > 0.0f) {
            // Floating card counter overlay, still waiting for the hand.
            float f5 = 0.15f * this.overlayProgress;
            phone.save();
            phone.scale(f5 + 0.85f, f5 + 0.85f, 180.0f, 104.0f);
            phone.save();
            phone.translate(10.0f, 48.0f);
            phone.scale(1.0f, 1.0f);
            int panelColor = AnimMath.withAlpha(-265868493, this.overlayProgress);
            int borderColor = AnimMath.withAlpha(352321535, this.overlayProgress);
            this.painter.fillRoundRect(3.0f, 7.0f, 51.0f, 69.0f, 14.0f, AnimMath.withAlpha(939524096, this.overlayProgress), phone);
            this.painter.fillRoundRect(57.0f, 7.0f, 337.0f, 105.0f, 14.0f, AnimMath.withAlpha(939524096, this.overlayProgress), phone);
            this.painter.fillRoundRect(3.0f, 3.0f, 51.0f, 65.0f, 14.0f, panelColor, phone);
            this.painter.strokeRoundRect(phone, 3.0f, 3.0f, 51.0f, 65.0f, 14.0f, borderColor, 1.0f);
            Path arrow = new Path();
            arrow.moveTo(30.0f, 26.0f);
            arrow.lineTo(23.0f, 34.0f);
            arrow.lineTo(30.0f, 42.0f);
            this.painter.strokePath(phone, arrow, AnimMath.withAlpha(-1512720, this.overlayProgress), 2.6f);
            this.painter.fillRoundRect(57.0f, 3.0f, 337.0f, 101.0f, 14.0f, panelColor, phone);
            this.painter.strokeRoundRect(phone, 57.0f, 3.0f, 337.0f, 101.0f, 14.0f, borderColor, 1.0f);
            this.painter.fillRoundRect(62.0f, 8.0f, 332.0f, 48.0f, 9.0f, AnimMath.withAlpha(268435455, this.overlayProgress), phone);
            List rankLabels = GameRenderer.RANK_LABELS;
            float columnWidth = 260.0f / rankLabels.size();
            int i9 = 0;
            for (Object obj5 : rankLabels) {
                int i10 = i9 + 1;
                if (i9 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String label = (String) obj5;
                float columnX = (i9 + 0.5f) * columnWidth + 67.0f;
                CanvasPainter.drawLabel$default(this.painter, phone, label, columnX, 20.0f, 9.0f, AnimMath.withAlpha(-1962934273, this.overlayProgress), 400, android.graphics.Paint.Align.CENTER, 256);
                CanvasPainter.drawLabel$default(this.painter, phone, "–", columnX, 36.0f, 12.0f, AnimMath.withAlpha(1308622847, this.overlayProgress), 500, android.graphics.Paint.Align.CENTER, 256);
                i9 = i10;
            }
            CanvasPainter.drawLabel$default(this.painter, phone, "等待识别完整手牌", 197.0f, 74.0f, 13.0f, AnimMath.withAlpha(-4606977, this.overlayProgress), 500, android.graphics.Paint.Align.CENTER, 256);
            phone.restore();
            phone.restore();
        }
        return Unit.INSTANCE;
    }
}
