/*
 * Packs inference detections into a little-endian byte array. Card detections come first, then
 * object detections, each stored as one class byte followed by five 16-bit fixed-point values.
 * Card classes must lie in 0..15 and object classes in 16..255. There may be at most 128
 * observations in total, and every float must be finite; any violation throws
 * IllegalArgumentException. Each float is clamped to 0..1 and scaled to the full unsigned 16-bit
 * range.
 */
package com.evdador.android.tracking.protocol;

import com.evdador.android.inference.Detection;
import com.evdador.android.inference.InferenceResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

public final class ObservationCodec {
    public static final ObservationCodec instance = new ObservationCodec();

    private ObservationCodec() {
    }

    // Each observation is 11 bytes: a uint8 class id followed by five uint16 values.
    public static byte[] encode(InferenceResult inferenceResult) {
        List list = inferenceResult.cards;
        List list2 = inferenceResult.objects;
        // The count is limited before allocation, so the buffer is at most 128 × 11 = 1408 bytes.
        if (list.size() + list2.size() > 128) {
            throw new IllegalArgumentException("observation count exceeds 128");
        }
        // The buffer is sized exactly for both lists, so after both loops its backing array is
        // completely filled with no trailing padding.
        ByteBuffer order = ByteBuffer.allocate((list2.size() + list.size()) * 11).order(ByteOrder.LITTLE_ENDIAN);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Detection detection = (Detection) it.next();
            // A single out-of-range class aborts the whole encode; the partly filled buffer is
            // simply dropped.
            if (detection.classId < 0 || detection.classId >= 16) {
                throw new IllegalArgumentException("card observation class is outside 0..15");
            }
            Intrinsics.checkNotNull(order);
            putObservation(order, detection.classId, detection.confidence, detection.centerX, detection.centerY, detection.width, detection.height);
        }
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            Detection detection2 = (Detection) it2.next();
            if (detection2.classId < 16 || detection2.classId >= 256) {
                throw new IllegalArgumentException("object observation class is outside 16..255");
            }
            Intrinsics.checkNotNull(order);
            putObservation(order, detection2.classId, detection2.confidence, detection2.centerX, detection2.centerY, detection2.width, detection2.height);
        }
        byte[] array = order.array();
        if (array.length > 8192) {
            throw new IllegalArgumentException("packed observations exceed 8192 bytes");
        }
        return array;
    }

    public static void putObservation(ByteBuffer byteBuffer, int classId, float confidence, float centerX, float centerY, float width, float height) {
        if (classId < 0 || classId >= 256) {
            throw new IllegalArgumentException("classId is outside uint8");
        }
        byteBuffer.put((byte) classId);
        // The short cast keeps the low 16 bits, so the bytes hold the unsigned value. For example,
        // 65535 becomes short -1 and is written as FF FF.
        byteBuffer.putShort((short) quantize(confidence, "confidence"));
        byteBuffer.putShort((short) quantize(centerX, "centerX"));
        byteBuffer.putShort((short) quantize(centerY, "centerY"));
        byteBuffer.putShort((short) quantize(width, "width"));
        byteBuffer.putShort((short) quantize(height, "height"));
    }

    public static int quantize(float value, String name) {
        // Math.abs(value) <= Float.MAX_VALUE is false for NaN and both infinities, so those values
        // throw here instead of being clamped.
        if (Math.abs(value) <= Float.MAX_VALUE) {
            // Clamps to 0.0..1.0, then scales by 65535; for example, 0.5 gives 32767.5, which rounds to
            // 32768.
            return MathKt.roundToInt(RangesKt.coerceIn(value, 0.0f, 1.0f) * 65535);
        }
        throw new IllegalArgumentException(name.concat(" must be finite").toString());
    }
}
