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
}
