package color;

import app.rules.Direction;
import com.evdador.android.R;

import app.ui.toast.AvailableState;
import app.ui.toast.ProductionRelease;
import app.ui.toast.UpdateResult;
import org.json.JSONException;
import org.json.JSONObject;

/** Timing and color helpers of the guide animations, the orientation names and pictures, and the update channel's answer. */
public final class AnimMath {

    /** Where time stands between start and start + duration, from 0 to 1. */
    public static float progress(long time, long start, long duration) {
        float t = (time - start) / (float) duration;
        return t < 0.0f ? 0.0f : Math.min(t, 1.0f);
    }

    public static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    /** Cubic ease in and out. */
    public static float ease(float t) {
        return t < 0.5f ? 4.0f * t * t * t : 1.0f - (float) Math.pow(-2.0f * t + 2.0f, 3) / 2.0f;
    }

    /** Smoothstep. */
    public static float smooth(float t) {
        return t * t * (3.0f - 2.0f * t);
    }

    /** Cubic ease out: quick start, slow settle. */
    public static float settle(float t) {
        return 1.0f - (float) Math.pow(1.0f - t, 3);
    }

    /** The color with its alpha scaled by fraction. */
    public static int withAlpha(int color, float fraction) {
        return (Math.round((color >>> 24) * fraction) << 24) | (color & 0xFFFFFF);
    }

    /** The direction's name, as the orientation sheet, its chips and the home row show it. */
    public static String directionLabel(Direction direction) {
        return direction.label;
    }

    /** The direction's picture in the orientation sheet. */
    public static int directionIcon(Direction direction) {
        switch (direction) {
            case ROTATED_RIGHT:
                return R.drawable.orientation_rotated_right;
            case ROTATED_LEFT:
                return R.drawable.orientation_rotated_left;
            case PORTRAIT:
                return R.drawable.orientation_portrait;
            default:
                return R.drawable.orientation_landscape;
        }
    }

    /**
     * The release channel's answer as a resolve result; a missing or mistyped field throws.
     */
    public static UpdateResult parseUpdate(JSONObject json) throws JSONException {
        ProductionRelease release = new ProductionRelease(json.getInt("versionCode"), json.getString("versionName"),
                json.getString("releaseNotes"), json.getString("publishedAt"), json.getLong("apkByteSize"));
        return new AvailableState(release, json.getBoolean("updateAvailable"), json.getBoolean("updateRequired"),
                json.getInt("minSupportedVersionCode"));
    }
}
