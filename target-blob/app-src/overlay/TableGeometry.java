package overlay;

import com.evdador.android.inference.InferenceResult;

/**
 * The detections of one frame with the frame's size (as the detector saw it, after rotation) and
 * the rotation in degrees that was applied to it.
 */
public final class TableGeometry {
    public final InferenceResult result;
    public final int width;
    public final int height;
    public final int rotation;

    public TableGeometry(InferenceResult result, int width, int height, int rotation) {
        this.result = result;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
