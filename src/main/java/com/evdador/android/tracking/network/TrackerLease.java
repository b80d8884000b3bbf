/*
 * Holds one lease's terms as an immutable value: session and server ids, the credential, expiry
 * and refresh times in both seconds and elapsed milliseconds, generation counters, protocol and
 * encoding versions, profile identities and digests, and flags. Nothing here computes or checks
 * these values. The class only stores them and provides field-by-field equality, hashing and a
 * string form in which the credential text never appears.
 */
package com.evdador.android.tracking.network;

import app.dispatch.DimensionHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerLease {
    public final boolean aiAdviceEnabled;
    public final String aiProfileDigest;
    public final boolean canStartNextGame;
    /**
     * Compared and hashed by identity, because OpaqueTrackerCredential does not override equals or
     * hashCode. It prints as <redacted>.
     */
    public final OpaqueTrackerCredential credential;
    public final String clientProfileId;
    public final long connectionGeneration;
    /**
     * Expiry is held twice, here and in expiresAtSeconds. They are independent fields, and nothing
     * in this class keeps them in step.
     */
    public final long expiresAtElapsedMillis;
    public final long expiresAtSeconds;
    public final int observationEncodingVersion;
    public final int protocolVersion;
    public final String runtimeProfileDigest;
    public final String runtimeProfileIdentity;
    public final String runtimeProfileReleaseIdentity;
    /**
     * Compared and hashed like every other field. No ordering against other sequence values is
     * checked here.
     */
    public final long minUsageTransitionSequence;

    /**
     * Arguments are positional, and seven longs run in a row from expiresAtSeconds to
     * connectionGeneration, so swapping two of them still compiles and shows up only in the
     * values. No argument is validated.
     */
    public TrackerLease(String sessionId, String serverId, OpaqueTrackerCredential credential, long expiresAtSeconds, long refreshAfterSeconds, long serverTimeSeconds, long refreshAtElapsedMillis, long expiresAtElapsedMillis, long sessionGeneration, long connectionGeneration, int protocolVersion, int observationEncodingVersion, String clientProfileId, String runtimeProfileReleaseIdentity, String runtimeProfileIdentity, String runtimeProfileDigest, boolean aiAdviceEnabled, String aiProfileDigest, boolean canStartNextGame, long minUsageTransitionSequence) {
        this.sessionId = sessionId;
        this.serverId = serverId;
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
        this.canStartNextGame = canStartNextGame;
        this.minUsageTransitionSequence = minUsageTransitionSequence;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackerLease)) {
            return false;
        }
        TrackerLease lease = (TrackerLease) other;
        if (!Intrinsics.areEqual(this.sessionId, lease.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, lease.serverId)) {
            return false;
        }
        // Two distinct credential objects holding the same string make the leases unequal, since
        // this comparison falls back to identity.
        if (!Intrinsics.areEqual(this.credential, lease.credential)) {
            return false;
        }
        // The time fields are compared exactly as stored, with no tolerance between the seconds
        // and milliseconds forms.
        if (this.expiresAtSeconds != lease.expiresAtSeconds) {
            return false;
        }
        if (this.refreshAfterSeconds != lease.refreshAfterSeconds) {
            return false;
        }
        if (this.serverTimeSeconds != lease.serverTimeSeconds) {
            return false;
        }
        if (this.refreshAtElapsedMillis != lease.refreshAtElapsedMillis) {
            return false;
        }
        if (this.expiresAtElapsedMillis != lease.expiresAtElapsedMillis) {
            return false;
        }
        if (this.sessionGeneration != lease.sessionGeneration) {
            return false;
        }
        if (this.connectionGeneration != lease.connectionGeneration) {
            return false;
        }
        if (this.protocolVersion != lease.protocolVersion) {
            return false;
        }
        if (this.observationEncodingVersion != lease.observationEncodingVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientProfileId, lease.clientProfileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeProfileReleaseIdentity, lease.runtimeProfileReleaseIdentity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeProfileIdentity, lease.runtimeProfileIdentity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeProfileDigest, lease.runtimeProfileDigest)) {
            return false;
        }
        if (this.aiAdviceEnabled != lease.aiAdviceEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aiProfileDigest, lease.aiProfileDigest)) {
            return false;
        }
        if (this.canStartNextGame != lease.canStartNextGame) {
            return false;
        }
        if (this.minUsageTransitionSequence != lease.minUsageTransitionSequence) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.sessionId.hashCode() * 31;
        result = DimensionHelpers.combineString(this.serverId, result, 31);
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
        // combineBoolean takes the running result first and the flag last, the reverse of the
        // other helpers, so these arguments must not be reordered when a field is added.
        result = DimensionHelpers.combineBoolean(DimensionHelpers.combineString(this.runtimeProfileDigest, result, 31), 31, this.aiAdviceEnabled);
        result = DimensionHelpers.combineBoolean(DimensionHelpers.combineString(this.aiProfileDigest, result, 31), 31, this.canStartNextGame);
        // The last field is added without a further multiply by 31, which ends the fold.
        return Long.hashCode(this.minUsageTransitionSequence) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = DimensionHelpers.builderOf("TrackerLease(sid=", this.sessionId, ", serverId=", this.serverId, ", credential=");
        // append uses the credential's toString, so only <redacted> appears in the string and the
        // credential value never does.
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
        sb.append(", canStartNextGame=");
        sb.append(this.canStartNextGame);
        sb.append(", minUsageTransitionSequence=");
        sb.append(this.minUsageTransitionSequence);
        sb.append(")");
        return sb.toString();
    }

    /**
     * These six fields are declared after the methods, but they are final and set in the
     * constructor like the rest.
     */
    public final String sessionId;
    public final long refreshAfterSeconds;
    public final long refreshAtElapsedMillis;
    public final long sessionGeneration;
    public final String serverId;
    public final long serverTimeSeconds;
}
