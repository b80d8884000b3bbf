/*
 * Holds an immutable routing plan: every field TrackerLease has, plus the server instance
 * generation, region and endpoint also found in TrackerPlacementCandidate, plus a restoreRequired
 * flag. Like TrackerLease, it only stores values and provides equality and hashing over all
 * twenty-four fields, with the credential printed as <redacted>.
 */
package com.evdador.android.tracking.network;

import app.dispatch.DimensionHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerRoutePlan {
    public final boolean aiAdviceEnabled;
    public final String aiProfileDigest;
    public final boolean canStartNextGame;
    public final String clientProfileId;
    public final long connectionGeneration;
    /**
     * Compared and hashed by identity, since OpaqueTrackerCredential does not override equals or
     * hashCode.
     */
    public final OpaqueTrackerCredential credential;
    public final String endpoint;
    public final long expiresAtElapsedMillis;
    public final long expiresAtSeconds;
    public final long minUsageTransitionSequence;
    public final int observationEncodingVersion;
    public final int protocolVersion;
    /**
     * A plain string. It is not checked here against the region pattern in
     * TrackerRegionPreferenceStore.
     */
    public final String region;
    public final long refreshAfterSeconds;
    public final long refreshAtElapsedMillis;
    /**
     * Stored and compared like the other flags. This class attaches no behaviour to it.
     */
    public final boolean restoreRequired;
    public final String runtimeProfileDigest;
    public final String runtimeProfileIdentity;
    public final String runtimeProfileReleaseIdentity;
    public final String serverId;
    public final long serverInstanceGeneration;
    public final long serverTimeSeconds;
    public final long sessionGeneration;
    public final String sessionId;

    /**
     * Arguments are positional. serverInstanceGeneration sits between serverId and region, and
     * restoreRequired sits between aiProfileDigest and canStartNextGame, so those two adjacent
     * booleans, or any two of the seven longs from expiresAtSeconds to connectionGeneration, could
     * be swapped without a compile error. The constructor only assigns the fields and validates
     * nothing.
     */
    public TrackerRoutePlan(String sessionId, String serverId, long serverInstanceGeneration, String region, String endpoint, OpaqueTrackerCredential credential, long expiresAtSeconds, long refreshAfterSeconds, long serverTimeSeconds, long refreshAtElapsedMillis, long expiresAtElapsedMillis, long sessionGeneration, long connectionGeneration, int protocolVersion, int observationEncodingVersion, String clientProfileId, String runtimeProfileReleaseIdentity, String runtimeProfileIdentity, String runtimeProfileDigest, boolean aiAdviceEnabled, String aiProfileDigest, boolean restoreRequired, boolean canStartNextGame, long minUsageTransitionSequence) {
        this.sessionId = sessionId;
        this.serverId = serverId;
        this.serverInstanceGeneration = serverInstanceGeneration;
        this.region = region;
        this.endpoint = endpoint;
        this.credential = credential;
        this.expiresAtSeconds = expiresAtSeconds;
        this.refreshAfterSeconds = refreshAfterSeconds;
        this.serverTimeSeconds = serverTimeSeconds;
        this.refreshAtElapsedMillis = refreshAtElapsedMillis;
        this.expiresAtElapsedMillis = expiresAtElapsedMillis;
        this.sessionGeneration = sessionGeneration;
        this.connectionGeneration = connectionGeneration;
        this.protocolVersion = protocolVersion;
        this.observationEncodingVersion = observationEncodingVersion;
        this.clientProfileId = clientProfileId;
        this.runtimeProfileReleaseIdentity = runtimeProfileReleaseIdentity;
        this.runtimeProfileIdentity = runtimeProfileIdentity;
        this.runtimeProfileDigest = runtimeProfileDigest;
        this.aiAdviceEnabled = aiAdviceEnabled;
        this.aiProfileDigest = aiProfileDigest;
        this.restoreRequired = restoreRequired;
        this.canStartNextGame = canStartNextGame;
        this.minUsageTransitionSequence = minUsageTransitionSequence;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackerRoutePlan)) {
            return false;
        }
        TrackerRoutePlan plan = (TrackerRoutePlan) other;
        if (!Intrinsics.areEqual(this.sessionId, plan.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, plan.serverId)) {
            return false;
        }
        if (this.serverInstanceGeneration != plan.serverInstanceGeneration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, plan.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, plan.endpoint)) {
            return false;
        }
        // Distinct credential objects holding the same string make two plans unequal, since this
        // check falls back to identity.
        if (!Intrinsics.areEqual(this.credential, plan.credential)) {
            return false;
        }
        if (this.expiresAtSeconds != plan.expiresAtSeconds) {
            return false;
        }
        if (this.refreshAfterSeconds != plan.refreshAfterSeconds) {
            return false;
        }
        if (this.serverTimeSeconds != plan.serverTimeSeconds) {
            return false;
        }
        if (this.refreshAtElapsedMillis != plan.refreshAtElapsedMillis) {
            return false;
        }
        if (this.expiresAtElapsedMillis != plan.expiresAtElapsedMillis) {
            return false;
        }
        if (this.sessionGeneration != plan.sessionGeneration) {
            return false;
        }
        if (this.connectionGeneration != plan.connectionGeneration) {
            return false;
        }
        if (this.protocolVersion != plan.protocolVersion) {
            return false;
        }
        if (this.observationEncodingVersion != plan.observationEncodingVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientProfileId, plan.clientProfileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeProfileReleaseIdentity, plan.runtimeProfileReleaseIdentity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeProfileIdentity, plan.runtimeProfileIdentity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeProfileDigest, plan.runtimeProfileDigest)) {
            return false;
        }
        if (this.aiAdviceEnabled != plan.aiAdviceEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aiProfileDigest, plan.aiProfileDigest)) {
            return false;
        }
        // restoreRequired is compared just like the data fields, so flipping it alone changes
        // equality.
        if (this.restoreRequired != plan.restoreRequired) {
            return false;
        }
        if (this.canStartNextGame != plan.canStartNextGame) {
            return false;
        }
        if (this.minUsageTransitionSequence != plan.minUsageTransitionSequence) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.sessionId.hashCode() * 31;
        result = DimensionHelpers.combineString(this.serverId, result, 31);
        result = DimensionHelpers.combineLong(this.serverInstanceGeneration, result, 31);
        result = DimensionHelpers.combineString(this.region, result, 31);
        result = DimensionHelpers.combineString(this.endpoint, result, 31);
        // The credential is folded by hand here, with its hash added and then multiplied by 31,
        // rather than through a helper.
        result = (this.credential.hashCode() + result) * 31;
        result = DimensionHelpers.combineLong(this.expiresAtSeconds, result, 31);
        result = DimensionHelpers.combineLong(this.refreshAfterSeconds, result, 31);
        result = DimensionHelpers.combineLong(this.serverTimeSeconds, result, 31);
        result = DimensionHelpers.combineLong(this.refreshAtElapsedMillis, result, 31);
        result = DimensionHelpers.combineLong(this.expiresAtElapsedMillis, result, 31);
        result = DimensionHelpers.combineLong(this.sessionGeneration, result, 31);
        result = DimensionHelpers.combineLong(this.connectionGeneration, result, 31);
        result = DimensionHelpers.combineInt(this.protocolVersion, result, 31);
        result = DimensionHelpers.combineInt(this.observationEncodingVersion, result, 31);
        result = DimensionHelpers.combineString(this.clientProfileId, result, 31);
        result = DimensionHelpers.combineString(this.runtimeProfileReleaseIdentity, result, 31);
        result = DimensionHelpers.combineString(this.runtimeProfileIdentity, result, 31);
        result = DimensionHelpers.combineBoolean(DimensionHelpers.combineString(this.runtimeProfileDigest, result, 31), 31, this.aiAdviceEnabled);
        // Three values are folded in turn: the aiProfileDigest string, then restoreRequired, then
        // canStartNextGame. combineBoolean takes the running result first and the flag last, so
        // the nesting must keep that order.
        result = DimensionHelpers.combineBoolean(DimensionHelpers.combineBoolean(DimensionHelpers.combineString(this.aiProfileDigest, result, 31), 31, this.restoreRequired), 31, this.canStartNextGame);
        // The last field is added without a further multiply by 31, which ends the fold.
        return Long.hashCode(this.minUsageTransitionSequence) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = DimensionHelpers.builderOf("TrackerRoutePlan(sid=", this.sessionId, ", serverId=", this.serverId, ", serverInstanceGeneration=");
        sb.append(this.serverInstanceGeneration);
        sb.append(", region=");
        sb.append(this.region);
        sb.append(", endpoint=");
        sb.append(this.endpoint);
        sb.append(", credential=");
        sb.append(this.credential);
        sb.append(", expiresAtSeconds=");
        sb.append(this.expiresAtSeconds);
        sb.append(", refreshAfterSeconds=");
        sb.append(this.refreshAfterSeconds);
        sb.append(", serverTimeSeconds=");
        sb.append(this.serverTimeSeconds);
        sb.append(", refreshAtElapsedMillis=");
        sb.append(this.refreshAtElapsedMillis);
        sb.append(", expiresAtElapsedMillis=");
        sb.append(this.expiresAtElapsedMillis);
        sb.append(", sessionGeneration=");
        sb.append(this.sessionGeneration);
        sb.append(", connectionGeneration=");
        sb.append(this.connectionGeneration);
        sb.append(", protocolVersion=");
        sb.append(this.protocolVersion);
        sb.append(", observationEncodingVersion=");
        sb.append(this.observationEncodingVersion);
        sb.append(", clientProfileId=");
        sb.append(this.clientProfileId);
        sb.append(", runtimeProfileReleaseIdentity=");
        sb.append(this.runtimeProfileReleaseIdentity);
        sb.append(", runtimeProfileIdentity=");
        sb.append(this.runtimeProfileIdentity);
        sb.append(", runtimeProfileDigest=");
        sb.append(this.runtimeProfileDigest);
        sb.append(", aiAdviceEnabled=");
        sb.append(this.aiAdviceEnabled);
        sb.append(", aiProfileDigest=");
        sb.append(this.aiProfileDigest);
        sb.append(", restoreRequired=");
        sb.append(this.restoreRequired);
        sb.append(", canStartNextGame=");
        sb.append(this.canStartNextGame);
        sb.append(", minUsageTransitionSequence=");
        sb.append(this.minUsageTransitionSequence);
        sb.append(")");
        return sb.toString();
    }
}
