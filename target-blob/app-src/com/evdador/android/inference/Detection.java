package com.evdador.android.inference;

import java.util.Objects;

/**
 * One detector hit. When built by InferenceEngine.detect, the center and size are fractions of the
 * source bitmap size, and classId indexes InferenceEngine.labels.
 */
public final class Detection {
    public final float centerX;
    public final float centerY;
    public final int classId;
    public final float confidence;
    public final float height;
    public final String label;
    public final float width;

    public Detection(int classId, String label, float confidence,
                     float centerX, float centerY, float width, float height) {
        this.classId = classId;
        this.label = label;
        this.confidence = confidence;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Detection)) {
            return false;
        }
        var detection = (Detection) other;
        if (classId != detection.classId) {
            return false;
        }
        if (!Objects.equals(label, detection.label)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, so equals and hashCode stay consistent.
        if (Float.compare(confidence, detection.confidence) != 0) {
            return false;
        }
        if (Float.compare(centerX, detection.centerX) != 0) {
            return false;
        }
        if (Float.compare(centerY, detection.centerY) != 0) {
            return false;
        }
        if (Float.compare(width, detection.width) != 0) {
            return false;
        }
        return Float.compare(height, detection.height) == 0;
    }

    @Override
    public int hashCode() {
        // Same field order as equals. Each step multiplies by 31 before the next field is added.
        var result = Integer.hashCode(classId) * 31;
        result = (label.hashCode() + result) * 31;
        result = (Float.hashCode(confidence) + result) * 31;
        result = (Float.hashCode(centerX) + result) * 31;
        result = (Float.hashCode(centerY) + result) * 31;
        result = (Float.hashCode(width) + result) * 31;
        return Float.hashCode(height) + result;
    }

    @Override
    public String toString() {
        return "Detection(classId=" + classId + ", label=" + label + ", confidence=" + confidence + ", centerX="
                + centerX + ", centerY=" + centerY + ", width=" + width + ", height=" + height + ")";
    }
}
