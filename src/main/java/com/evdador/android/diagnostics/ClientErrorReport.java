package com.evdador.android.diagnostics;

import app.dispatch.DimensionHelpers;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Immutable report of one client error, keyed by incidentId. Only incidentId and errorCode are
 * null-checked; ownerUserId and stacktrace may be null. extraJson must hold JSON object text,
 * because toJson parses it again.
 */
public final class ClientErrorReport {
    public static final Companion companion = new Companion(0);
    public final String incidentId;
    public final String ownerUserId;
    public final long occurredAtMillis;
    public final String appVersion;
    public final String device;
    public final String osVersion;
    public final String feature;
    public final String level;
    public final String errorCode;
    public final String message;
    public final String extraJson;
    public final String stacktrace;

    public ClientErrorReport(String incidentId, String ownerUserId, long occurredAtMillis, String appVersion, String device, String osVersion, String feature, String level,
            String errorCode, String message, String extraJson, String stacktrace) {
        Intrinsics.checkNotNullParameter(incidentId, "incidentId");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.incidentId = incidentId;
        this.ownerUserId = ownerUserId;
        this.occurredAtMillis = occurredAtMillis;
        this.appVersion = appVersion;
        this.device = device;
        this.osVersion = osVersion;
        this.feature = feature;
        this.level = level;
        this.errorCode = errorCode;
        this.message = message;
        this.extraJson = extraJson;
        this.stacktrace = stacktrace;
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        /**
         * Reads the form that JsonClientErrorReportStore.writeReports stores. Every key except
         * owner_user_id and stacktrace is required, and a missing one throws JSONException.
         * "extra" must be an object.
         */
        public static ClientErrorReport fromJson(JSONObject json) throws JSONException {
            String string = json.getString("incident_id");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // optString yields "" for a missing key, so an absent owner and a blank owner both end
            // up null.
            String ownerUserId = json.optString("owner_user_id");
            Intrinsics.checkNotNull(ownerUserId);
            if (StringsKt.isBlank(ownerUserId)) {
                ownerUserId = null;
            }
            long occurredAtMillis = json.getLong("occurred_at_millis");
            String string2 = json.getString("app_version");
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = json.getString("device");
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            String string4 = json.getString("os_version");
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            String string5 = json.getString("feature");
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            String string6 = json.getString("level");
            Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
            String string7 = json.getString("error_code");
            Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
            String string8 = json.getString("message");
            Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
            // The extra object is kept as its serialized text, so key order and spacing follow
            // JSONObject.toString, not the input.
            String extra = json.getJSONObject("extra").toString();
            Intrinsics.checkNotNullExpressionValue(extra, "toString(...)");
            // Same blank-to-null rule as ownerUserId. This matches toJson, which leaves out a
            // blank stacktrace.
            String stacktrace = json.optString("stacktrace");
            Intrinsics.checkNotNull(stacktrace);
            if (StringsKt.isBlank(stacktrace)) {
                stacktrace = null;
            }
            return new ClientErrorReport(string, ownerUserId, occurredAtMillis, string2, string3, string4, string5, string6, string7, string8, extra, stacktrace);
        }

        private Companion() {
        }
    }

    /**
     * Builds the payload without incident_id, occurred_at_millis or owner_user_id; writeReports
     * adds those itself. Parsing extraJson can raise JSONException, which is rethrown unchecked.
     */
    public final JSONObject toJson() {
        try {
            JSONObject put = new JSONObject().put("app_version", this.appVersion).put("device", this.device).put("os_version", this.osVersion).put("feature", this.feature).put("level", this.level).put("error_code", this.errorCode).put("message", this.message).put("extra", new JSONObject(this.extraJson));
            String str = this.stacktrace;
            // Leaving out blank traces keeps the mapping symmetric with fromJson: null and "" both
            // read back as null.
            if (str != null && !StringsKt.isBlank(str)) {
                put.put("stacktrace", str);
            }
            return put;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Compares all twelve fields. Keep this in step with hashCode when a field is added.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientErrorReport)) {
            return false;
        }
        ClientErrorReport clientErrorReport = (ClientErrorReport) obj;
        if (!Intrinsics.areEqual(this.incidentId, clientErrorReport.incidentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerUserId, clientErrorReport.ownerUserId)) {
            return false;
        }
        if (this.occurredAtMillis != clientErrorReport.occurredAtMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, clientErrorReport.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device, clientErrorReport.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osVersion, clientErrorReport.osVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feature, clientErrorReport.feature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level, clientErrorReport.level)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, clientErrorReport.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, clientErrorReport.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraJson, clientErrorReport.extraJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stacktrace, clientErrorReport.stacktrace)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in equals order with multiplier 31. A null ownerUserId or stacktrace
     * contributes 0.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.incidentId.hashCode() * 31;
        int i = 0;
        String str = this.ownerUserId;
        int g = DimensionHelpers.hashLong(this.occurredAtMillis, (hashCode + (str == null ? 0 : str.hashCode())) * 31, 31);
        int j = DimensionHelpers.hashString(this.appVersion, g, 31);
        int j2 = DimensionHelpers.hashString(this.device, j, 31);
        int j3 = DimensionHelpers.hashString(this.osVersion, j2, 31);
        int j4 = DimensionHelpers.hashString(this.feature, j3, 31);
        int j5 = DimensionHelpers.hashString(this.level, j4, 31);
        int j6 = DimensionHelpers.hashString(this.errorCode, j5, 31);
        int j7 = DimensionHelpers.hashString(this.message, j6, 31);
        int j8 = DimensionHelpers.hashString(this.extraJson, j7, 31);
        String str2 = this.stacktrace;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return j8 + i;
    }

    @Override
    public final String toString() {
        return DimensionHelpers.newBuilder("ClientErrorReport(incidentId=", this.incidentId, ", ownerUserId=", this.ownerUserId, ", occurredAtMillis=").append(this.occurredAtMillis).append(", appVersion=").append(this.appVersion).append(", device=").append(this.device).append(", osVersion=").append(this.osVersion).append(", feature=").append(this.feature).append(", level=").append(this.level).append(", errorCode=").append(this.errorCode).append(", message=").append(this.message).append(", extraJson=").append(this.extraJson).append(", stacktrace=").append(this.stacktrace).append(")").toString();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
