/*
 * Drives the shared CaptureInterferenceFrameClassifier and CaptureInterferencePresenter instances
 * together with a fresh BlackScreenInterferenceTracker. The classifier turns a bitmap into a
 * black-or-not flag, the tracker turns that flag and a millisecond time into a state, and the
 * presenter turns the state into notice text or null. Times are passed in explicitly, so the
 * countdown is tested without waiting.
 */
package com.evdador.android.capture;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Black screens and capture interference: frame classification, the countdown and its notice. */
@RunWith(RobolectricTestRunner.class)
public class CaptureInterferenceTest {
    private final CaptureInterferenceFrameClassifier classifier = CaptureInterferenceFrameClassifier.instance;
    private final CaptureInterferencePresenter presenter = CaptureInterferencePresenter.instance;

    /**
     * The 360 × 640 frame is filled with one colour, so the classifier sees a uniform picture
     * unless a pixel is set afterwards.
     */
    private static Bitmap frame(int color) {
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test public void aRunOfBlackFramesShowsTheNoticeAndCountsDown() {
        BlackScreenInterferenceTracker tracker = new BlackScreenInterferenceTracker();
        Bitmap black = frame(0xFF000000);
        // Two dark frames may be a scene change; the third in a row starts the 10 s countdown.
        assertEquals(CaptureInterferenceState.Hidden.instance, tracker.onFrame(classifier.isBlackFrame(black), 1_000));
        assertEquals(CaptureInterferenceState.Hidden.instance, tracker.onFrame(classifier.isBlackFrame(black), 1_500));
        CaptureInterferenceState started = tracker.onFrame(classifier.isBlackFrame(black), 2_000);
        // The countdown is measured from the third frame's time, 2000 ms.
        assertEquals(new CaptureInterferenceState.Countdown(10), started);
        assertTrue(tracker.captureBlocked);
        assertEquals("画面被遮挡或黑屏，10 秒后重新识别", presenter.noticeText(started));
        // At 5000 ms, 3 s after the start, 10 − 3 = 7 seconds remain.
        assertEquals(new CaptureInterferenceState.Countdown(7), tracker.onFrame(true, 5_000));
        CaptureInterferenceState recovering = tracker.onFrame(true, 12_000);
        // At 12000 ms, a full 10 s after the start, the state turns to Recovering even though the
        // frames are still black.
        assertEquals(CaptureInterferenceState.Recovering.instance, recovering);
        assertEquals("正在恢复屏幕识别…", presenter.noticeText(recovering));

        // One lit frame ends the run and the notice.
        CaptureInterferenceState cleared = tracker.onFrame(classifier.isBlackFrame(frame(0xFF2E7D32)), 12_500);
        // A green frame is not black, so it resets the tracker whatever state it was in.
        assertEquals(CaptureInterferenceState.Hidden.instance, cleared);
        assertNull(presenter.noticeText(cleared));
        assertFalse(tracker.captureBlocked);
        assertNull(tracker.interferenceStartTime);
        // After the reset a black frame counts from one again, so a single one shows nothing.
        assertEquals(CaptureInterferenceState.Hidden.instance, tracker.onFrame(true, 13_000));
    }

    @Test public void nearBlackCountsAsBlackButOneLitSpotDoesNot() {
        // 0x0E in every channel still counts as black, while 0x0F in red alone does not.
        assertTrue(classifier.isBlackFrame(frame(0xFF0E0E0E)));
        assertFalse(classifier.isBlackFrame(frame(0xFF0F0000)));
        Bitmap dark = frame(0xFF000000);
        // A lit patch on one sample point of the 16 x 16 grid is enough.
        dark.setPixel(11, 20, 0xFFFFFFFF);
        // A single white pixel at (11, 20) changes the result, so that point is among the ones the
        // grid samples.
        assertFalse(classifier.isBlackFrame(dark));
    }
}
