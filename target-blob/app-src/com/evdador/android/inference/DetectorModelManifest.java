package com.evdador.android.inference;

import java.util.Objects;

import kotlin.text.Regex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor does no validation. Only Companion.parse enforces the manifest rules.
 */
public final class DetectorModelManifest {
    public static final String DETECTOR_FILE = "detector.mnn";
    public static final Regex sha256Pattern = new Regex("[0-9a-f]{64}");
    
    public final String detectorFile;
    public final String detectorSha256;

    public DetectorModelManifest(String detectorFile, String detectorSha256) {
        this.detectorFile = detectorFile;
        this.detectorSha256 = detectorSha256;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetectorModelManifest)) {
            return false;
        }
        var manifest = (DetectorModelManifest) other;
        if (!Objects.equals(detectorFile, manifest.detectorFile)) {
            return false;
        }
        return Objects.equals(detectorSha256, manifest.detectorSha256);
    }

    @Override
    public int hashCode() {
        return detectorSha256.hashCode() + detectorFile.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "DetectorModelManifest(detectorFile=" + detectorFile + ", detectorSha256=" + detectorSha256 + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Rejects a manifest whose schema_version is missing or not exactly 3. It also rejects one
         * that has any selector key, even an empty one. A missing detector, file or sha256 throws
         * JSONException.
         */
        public static DetectorModelManifest parse(String json) throws JSONException {
            var root = new JSONObject(json);
            if (root.optInt("schema_version", -1) != 3) {
                throw new IllegalArgumentException("model manifest schema must be 3");
            }
            if (root.has("selectors") || root.has("selector_feature_order")) {
                throw new IllegalArgumentException("Android model manifest must be detector-only");
            }
            var detector = root.getJSONObject("detector");
            var file = detector.getString("file");
            var sha256 = detector.getString("sha256");
            if (!Objects.equals(file, DetectorModelManifest.DETECTOR_FILE)) {
                throw new IllegalArgumentException("model manifest must describe detector.mnn");
            }
            // The sha256 must be exactly 64 lowercase hex characters. Uppercase or surrounding
            // whitespace is rejected.
            if (!DetectorModelManifest.sha256Pattern.matches(sha256)) {
                throw new IllegalArgumentException("detector model SHA-256 must be canonical lowercase hex");
            }
            return new DetectorModelManifest(file, sha256);
        }
    }

    public static final Companion companion = new Companion();
}
