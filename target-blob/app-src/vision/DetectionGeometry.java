package vision;

import com.evdador.android.inference.Detection;

import kotlin.math.MathKt;

import overlay.AnchorRect;

/**
 * Maps detector boxes, which are fractions of the rotated frame, back onto the screen.
 */
public final class DetectionGeometry {
    private DetectionGeometry() {
    }

    /**
     * A box is usable when it has a size and its centre lies on the frame.
     */
    public static boolean isUsable(Detection detection) {
        return detection.width > 0f && detection.height > 0f
                && detection.centerX >= 0f && detection.centerX <= 1f
                && detection.centerY >= 0f && detection.centerY <= 1f;
    }

    /**
     * rotation is the clockwise turn that was applied to the screen image before detection; it is
     * undone here. A card box (card = true) is grown by half its size on every side, so the whole
     * card face around the detected index counts.
     */
    public static AnchorRect toScreenRect(Detection detection, int rotation, int screenWidth, int screenHeight, boolean card) {
        float u = detection.centerX;
        float v = detection.centerY;
        float w = detection.width;
        float h = detection.height;
        float x;
        float y;
        float boxWidth;
        float boxHeight;
        switch (((rotation % 360) + 360) % 360) {
            case 90:
                x = v;
                y = 1f - u;
                boxWidth = h;
                boxHeight = w;
                break;
            case 180:
                x = 1f - u;
                y = 1f - v;
                boxWidth = w;
                boxHeight = h;
                break;
            case 270:
                x = 1f - v;
                y = u;
                boxWidth = h;
                boxHeight = w;
                break;
            default:
                x = u;
                y = v;
                boxWidth = w;
                boxHeight = h;
        }
        float grow = card ? 2f : 1f;
        float halfWidth = boxWidth * grow / 2f;
        float halfHeight = boxHeight * grow / 2f;
        return new AnchorRect(MathKt.roundToInt((x - halfWidth) * screenWidth), MathKt.roundToInt((y - halfHeight) * screenHeight),
                MathKt.roundToInt((x + halfWidth) * screenWidth), MathKt.roundToInt((y + halfHeight) * screenHeight));
    }
}
