package com.evdador.android.capture;

/**
 * 捕获干扰（黑屏/低信号）状态
 * - Hidden: 无干扰
 * - Countdown: 10 秒倒计时中，remainingSeconds 为剩余秒数
 * - Recovering: 倒计时结束后的恢复阶段
 */
public interface CaptureInterferenceState {

    /**
     * All Hidden objects are equal by type and share a fixed hash, so callers may compare with
     * equals or with the singleton.
     */
    final class Hidden implements CaptureInterferenceState {
        public static final Hidden instance = new Hidden();

        private Hidden() {
        }

        @Override
        public String toString() {
            return "Hidden";
        }

        @Override
        public int hashCode() {
            return 303208190;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Hidden;
        }
    }

    /**
     * Like Hidden, Recovering is equal by type alone and has a constant hash code.
     */
    final class Recovering implements CaptureInterferenceState {
        public static final Recovering instance = new Recovering();

        private Recovering() {
        }

        @Override
        public String toString() {
            return "Recovering";
        }

        @Override
        public int hashCode() {
            return 1029435218;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Recovering;
        }
    }

    /**
     * Equality depends only on remainingSeconds. Elapsed times of 100 ms and 900 ms both produce
     * Countdown(10), so they compare equal and do not count as a state change.
     */
    final class Countdown implements CaptureInterferenceState {
        public final int remainingSeconds;

        public Countdown(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public String toString() {
            return "Countdown(remainingSeconds=" + remainingSeconds + ")";
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(remainingSeconds);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Countdown)) {
                return false;
            }
            Countdown countdown = (Countdown) other;
            return remainingSeconds == countdown.remainingSeconds;
        }
    }
}
