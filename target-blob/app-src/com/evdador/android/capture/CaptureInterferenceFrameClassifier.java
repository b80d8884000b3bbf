package com.evdador.android.capture;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.ranges.IntRange;

/**
 * 捕获干扰帧分类器
 */
public final class CaptureInterferenceFrameClassifier {

    /**
     * This is a singleton with no instance state. The only data is the shared static frameRange.
     */
    public static final CaptureInterferenceFrameClassifier instance = new CaptureInterferenceFrameClassifier();

    public static final IntRange frameRange = new IntRange(0, 14);

    private CaptureInterferenceFrameClassifier() {
    }

    /**
     * A frame counts as blacked out when every pixel of a 16 x 16 sample grid has its red, green
     * and blue all within frameRange. One lit sample is enough to clear the frame.
     */
    public final boolean isBlackFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        for (int row = 0; row < 16; row++) {
            for (int column = 0; column < 16; column++) {
                int pixel = frame.getPixel((2 * column + 1) * width / 32, (2 * row + 1) * height / 32);
                if (!frameRange.contains(Color.red(pixel)) || !frameRange.contains(Color.green(pixel))
                        || !frameRange.contains(Color.blue(pixel))) {
                    return false;
                }
            }
        }
        return true;
    }
}
