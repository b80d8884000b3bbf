package com.evdador.android.capture;

/**
 * 跟踪页面黑屏/干扰条件的持续时间，转换为倒计时状态
 * 字段：interferenceStartTime, interferenceCount, captureBlocked, lastSeenTime
 */
public final class BlackScreenInterferenceTracker {

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }

    private static final long INTERFERENCE_TIMEOUT_MS = 10_000L;

    /**
     * Consecutive black frames needed before the countdown starts; a single dark frame, such as a
     * scene change, shows nothing.
     */
    private static final int MIN_INTERFERENCE_FRAMES = 3;

    public Long interferenceStartTime;
    public int interferenceCount;
    public boolean captureBlocked;
    public Long lastSeenTime;

    static {
        new Companion(0);
    }

    /**
     * A null start time means no interference, so the state is Hidden; once 10 000 ms have elapsed
     * it is Recovering.
     */
    public final CaptureInterferenceState stateAt(long now) {
        Long startTime = this.interferenceStartTime;
        if (startTime != null) {
            // Remaining seconds round up. An elapsed time of 1 ms gives 10, 1000 ms gives 9, and
            // 9999 ms gives 1. A start time later than now gives more than 10.
            long elapsed = now - startTime;
            if (INTERFERENCE_TIMEOUT_MS - elapsed <= 0L) {
                return CaptureInterferenceState.Recovering.instance;
            }
            // 剩余秒数向上取整
            return new CaptureInterferenceState.Countdown((int) ((10_999L - elapsed) / 1000L));
        }
        return CaptureInterferenceState.Hidden.instance;
    }

    /**
     * Records one classified frame and returns the state at now. A clean frame ends the run and
     * clears every field; a black frame extends it, and the third in a row starts the countdown.
     */
    public final synchronized CaptureInterferenceState onFrame(boolean black, long now) {
        if (!black) {
            this.interferenceStartTime = null;
            this.interferenceCount = 0;
            this.captureBlocked = false;
            this.lastSeenTime = null;
            return stateAt(now);
        }
        this.interferenceCount++;
        this.lastSeenTime = now;
        if (this.interferenceStartTime == null && this.interferenceCount >= MIN_INTERFERENCE_FRAMES) {
            this.interferenceStartTime = now;
            this.captureBlocked = true;
        }
        return stateAt(now);
    }
}
