package com.evdador.android.inference;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlin.ranges.IntProgression;

/**
 * Result of one detect call. rawDetectionCount counts detections that passed the confidence, class
 * and box checks, before the 128-result cap.
 */
public final class InferenceResult {
    public final List<Detection> cards;
    public final long detectorMillis;
    public final List<Detection> objects;
    public final int rawDetectionCount;

    public InferenceResult(List<Detection> cards, List<Detection> objects, int rawDetectionCount, long detectorMillis) {
        this.cards = cards;
        this.objects = objects;
        this.rawDetectionCount = rawDetectionCount;
        this.detectorMillis = detectorMillis;
    }

    // Highest confidence first, then by class id, vertical and horizontal position.
    public static final Comparator<Detection> detectionComparator;

    static {
        // Only this stage passes obj2 first. Each later stage asks the previous one first and
        // breaks ties with one more field.
        Comparator byConfidence = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                return ComparisonsKt.compareValues(((Detection) obj2).confidence, ((Detection) obj).confidence);
            }
        };
        Comparator byClassId = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                int compare = byConfidence.compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                return ComparisonsKt.compareValues(((Detection) obj).classId, ((Detection) obj2).classId);
            }
        };
        Comparator byCenterY = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                int compare = byClassId.compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                return ComparisonsKt.compareValues(((Detection) obj).centerY, ((Detection) obj2).centerY);
            }
        };
        detectionComparator = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                int compare = byCenterY.compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                return ComparisonsKt.compareValues(((Detection) obj).centerX, ((Detection) obj2).centerX);
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InferenceResult)) {
            return false;
        }
        var result = (InferenceResult) other;
        if (!Objects.equals(cards, result.cards)) {
            return false;
        }
        if (!Objects.equals(objects, result.objects)) {
            return false;
        }
        if (rawDetectionCount != result.rawDetectionCount) {
            return false;
        }
        return detectorMillis == result.detectorMillis;
    }

    @Override
    public int hashCode() {
        var result = cards.hashCode() * 31;
        result = (objects.hashCode() + result) * 31;
        result = (Integer.hashCode(rawDetectionCount) + result) * 31;
        return Long.hashCode(detectorMillis) + result;
    }

    @Override
    public String toString() {
        return "InferenceResult(cards=" + cards + ", objects=" + objects + ", rawDetectionCount=" + rawDetectionCount
                + ", detectorMillis=" + detectorMillis + ")";
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * detect uses first and last of these as inclusive classId bounds, and the two sets of
     * bounds must not overlap. Otherwise a detection would appear in both lists.
     */
    public static final IntProgression cardRange = new IntProgression(0, 15, 1);
    public static final IntProgression objectRange = new IntProgression(16, 23, 1);
    public static final Companion companion = new Companion();
}
