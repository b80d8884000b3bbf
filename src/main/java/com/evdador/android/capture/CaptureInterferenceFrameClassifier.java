package com.evdador.android.capture;

/**
 * 捕获干扰帧分类器
 */
public final class CaptureInterferenceFrameClassifier {

    /**
     * This is a singleton with no instance state. The only data is the shared static frameRange.
     */
    public static final CaptureInterferenceFrameClassifier instance = new CaptureInterferenceFrameClassifier();

    public static final q4.c_2 frameRange = new q4.c_2(0, 14, 1);

    private CaptureInterferenceFrameClassifier() {
    }
}
