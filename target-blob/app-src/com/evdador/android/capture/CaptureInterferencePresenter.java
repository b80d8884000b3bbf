package com.evdador.android.capture;

/**
 * 捕获干扰展示器
 */
public final class CaptureInterferencePresenter {

    /**
     * This is a stateless singleton. The private constructor keeps instance as the only object.
     */
    public static final CaptureInterferencePresenter instance = new CaptureInterferencePresenter();

    private CaptureInterferencePresenter() {
    }

    /**
     * The notice for the overlay, or null when there is nothing to show.
     */
    public final String noticeText(CaptureInterferenceState state) {
        if (state instanceof CaptureInterferenceState.Countdown) {
            return "画面被遮挡或黑屏，" + ((CaptureInterferenceState.Countdown) state).remainingSeconds + " 秒后重新识别";
        }
        if (state instanceof CaptureInterferenceState.Recovering) {
            return "正在恢复屏幕识别…";
        }
        return null;
    }
}
