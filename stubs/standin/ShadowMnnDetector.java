/*
 * Native detector calls run as plain Java over one static session map shared by every instance, so
 * handles stay unique across detectors through the shared counter. A handle must come from
 * nativeCreate, which returns 0 for an empty model or for OpenCL on a device without it, and
 * nativePrepare must run before nativeRun. A later nativeRun reuses the last prepared frame. After
 * nativeClose, every call on that handle throws IllegalStateException.
 */
package standin;

import android.graphics.Bitmap;

import com.evdador.android.inference.MnnDetector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for MNN (libMNN, libMNN_CL, libsupertracker_mnn), the native detector behind
 * MnnDetector: replaces its natives only. nativePrepare letterboxes the bitmap into the 800x800
 * input as scale/padX/padY say (grey 114 padding); nativeRun finds solid marker blocks there and
 * returns 300 rows [x1, y1, x2, y2, confidence, classId] in 800x800 space, zeros for unused rows.
 * A marker pixel has red 255 and blue 0; its green / 8 is the class id. Confidence is the share of
 * the block's bounding box that its pixels fill. Register with @Config(shadows = ShadowMnnDetector.class).
 */
@Implements(MnnDetector.class)
public class ShadowMnnDetector {
    public static final int SIZE = 800;
    public static final int ROWS = 300;
    static final int PAD = 0xFF727272;

    /** Whether the device has OpenCL; without it an OpenCL session cannot be created. */
    public static volatile boolean openClDevice = true;

    static final class Session {
        final boolean openCl;
        int[] input;

        Session(boolean openCl) {
            this.openCl = openCl;
        }
    }

    static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();
    static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected long nativeCreate(byte[] modelBytes, String openClCachePath, boolean enableOpenCl) {
        if (modelBytes == null || modelBytes.length == 0 || (enableOpenCl && !openClDevice)) {
            return 0;
        }
        long handle = NEXT.getAndIncrement();
        SESSIONS.put(handle, new Session(enableOpenCl));
        return handle;
    }

    @Implementation
    protected void nativePrepare(long handle, Bitmap bitmap, float scale, float padX, float padY) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] input = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            int sy = (int) Math.floor((y + 0.5f - padY) / scale);
            for (int x = 0; x < SIZE; x++) {
                int sx = (int) Math.floor((x + 0.5f - padX) / scale);
                input[y * SIZE + x] = sx >= 0 && sx < w && sy >= 0 && sy < h ? pixels[sy * w + sx] : PAD;
            }
        }
        session(handle).input = input;
    }

    @Implementation
    protected float[] nativeRun(long handle) {
        int[] input = session(handle).input;
        if (input == null) {
            throw new IllegalStateException("no prepared input");
        }
        float[] out = new float[ROWS * 6];
        boolean[] seen = new boolean[input.length];
        int[] stack = new int[input.length];
        int row = 0;
        for (int start = 0; start < input.length && row < ROWS; start++) {
            int colour = input[start];
            if (seen[start] || !isMarker(colour)) {
                continue;
            }
            // Flood-fill the 4-connected block of this exact colour.
            int top = 0, count = 0, minX = SIZE, minY = SIZE, maxX = -1, maxY = -1;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int p = stack[--top], x = p % SIZE, y = p / SIZE;
                count++;
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < SIZE - 1 ? p + 1 : -1, y > 0 ? p - SIZE : -1, y < SIZE - 1 ? p + SIZE : -1};
                for (int q : next) {
                    if (q >= 0 && !seen[q] && input[q] == colour) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            int o = row++ * 6;
            out[o] = minX;
            out[o + 1] = minY;
            out[o + 2] = maxX + 1;
            out[o + 3] = maxY + 1;
            out[o + 4] = count / (float) ((maxX + 1 - minX) * (maxY + 1 - minY));
            out[o + 5] = ((colour >> 8) & 0xFF) >> 3;
        }
        return out;
    }

    @Implementation
    protected String nativeBackendName(long handle) {
        return session(handle).openCl ? "OpenCL" : "CPU";
    }

    @Implementation
    protected void nativeClose(long handle) {
        SESSIONS.remove(handle);
    }

    static boolean isMarker(int argb) {
        return ((argb >> 16) & 0xFF) == 0xFF && (argb & 0xFF) == 0;
    }

    static Session session(long handle) {
        Session session = SESSIONS.get(handle);
        if (session == null) {
            throw new IllegalStateException("unknown MNN handle " + handle);
        }
        return session;
    }
}
