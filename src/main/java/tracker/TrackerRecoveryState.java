/*
 * Holds tracker session state: three identifying strings, an advice flag, version numbers,
 * generation, sequence and frame counters, two more flags, several byte arrays and a list of
 * replay commands. The constructor checks only the three strings for null and stores every other
 * argument as given, including array and list references. equals, hashCode and toString cover all
 * 24 fields in the same order and treat byte arrays by content, so any added field has to be
 * threaded through the constructor and all three of those methods.
 */
package tracker;

import app.dispatch.DimensionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerRecoveryState {
    /**
     * Taken from the sid parameter; toString prints it under the label sid.
     */
    public final String sessionId;
    public final String runtimeProfileDigest;
    public final String aiProfileDigest;
    public final boolean aiAdviceEnabled;
    /**
     * Stored without copying, like the other byte arrays and the list, so later writes by the
     * caller change this object's equality and hash. May be null: the constructor does not check
     * it, and Arrays.equals, Arrays.hashCode and Arrays.toString all accept null.
     */
    public final byte[] trackerConfigSha256;
    public final int protocolVersion;
    public final int observationEncodingVersion;
    public final int stateSchemaVersion;
    public final long storageGeneration;
    public final long sessionGeneration;
    public final long checkpointSequence;
    public final long capsuleGeneration;
    public final long revision;
    public final long nextSequence;
    public final long acknowledgedSequence;
    public final long confirmedFrameCount;
    public final long sentFrameCount;
    public final long minUsageTransitionSequence;
    public final boolean canStartNextGame;
    public final boolean pendingReset;
    public final byte[] lastUsageEventId;
    public final byte[] capsuleSha256;
    public final byte[] capsule;
    /**
     * Raw list compared with ArrayList.equals, so element order and element equality both matter;
     * it must be non-null for equals and hashCode to complete.
     */
    public final ArrayList replayCommands;

    public TrackerRecoveryState(
        String sid,
        String runtimeProfileDigest,
        String aiProfileDigest,
        boolean aiAdviceEnabled,
        byte[] trackerConfigSha256,
        int protocolVersion,
        int observationEncodingVersion,
        int stateSchemaVersion,
        long storageGeneration,
        long sessionGeneration,
        long checkpointSequence,
        long capsuleGeneration,
        long revision,
        long nextSequence,
        long acknowledgedSequence,
        long confirmedFrameCount,
        long sentFrameCount,
        long minUsageTransitionSequence,
        boolean canStartNextGame,
        boolean pendingReset,
        byte[] lastUsageEventId,
        byte[] capsuleSha256,
        byte[] capsule,
        ArrayList replayCommands
    ) {
        // Throws before any field is set if sid, runtimeProfileDigest or aiProfileDigest is null,
        // naming that parameter; no other argument is checked.
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(runtimeProfileDigest, "runtimeProfileDigest");
        Intrinsics.checkNotNullParameter(aiProfileDigest, "aiProfileDigest");
        this.sessionId = sid;
        this.runtimeProfileDigest = runtimeProfileDigest;
        this.aiProfileDigest = aiProfileDigest;
        this.aiAdviceEnabled = aiAdviceEnabled;
        this.trackerConfigSha256 = trackerConfigSha256;
        this.protocolVersion = protocolVersion;
        this.observationEncodingVersion = observationEncodingVersion;
        this.stateSchemaVersion = stateSchemaVersion;
        this.storageGeneration = storageGeneration;
        this.sessionGeneration = sessionGeneration;
        this.checkpointSequence = checkpointSequence;
        this.capsuleGeneration = capsuleGeneration;
        this.revision = revision;
        this.nextSequence = nextSequence;
        this.acknowledgedSequence = acknowledgedSequence;
        this.confirmedFrameCount = confirmedFrameCount;
        this.sentFrameCount = sentFrameCount;
        this.minUsageTransitionSequence = minUsageTransitionSequence;
        this.canStartNextGame = canStartNextGame;
        this.pendingReset = pendingReset;
        this.lastUsageEventId = lastUsageEventId;
        this.capsuleSha256 = capsuleSha256;
        this.capsule = capsule;
        this.replayCommands = replayCommands;
    }

    /**
     * Returns true at once for the same instance and false for any other type. Otherwise it
     * compares field by field and stops at the first difference. Byte arrays are compared by
     * content. This instance's replayCommands must be non-null when reached, or a
     * NullPointerException is thrown.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof TrackerRecoveryState) {
                final TrackerRecoveryState otherState = (TrackerRecoveryState)other;
                // Intrinsics.areEqual is null-safe, although these three strings are non-null by
                // construction.
                if (!Intrinsics.areEqual(this.sessionId, otherState.sessionId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.runtimeProfileDigest, otherState.runtimeProfileDigest)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.aiProfileDigest, otherState.aiProfileDigest)) {
                    return false;
                } else if (this.aiAdviceEnabled != otherState.aiAdviceEnabled) {
                    return false;
                } else if (!Arrays.equals(this.trackerConfigSha256, otherState.trackerConfigSha256)) {
                    return false;
                } else if (this.protocolVersion != otherState.protocolVersion) {
                    return false;
                } else if (this.observationEncodingVersion != otherState.observationEncodingVersion) {
                    return false;
                } else if (this.stateSchemaVersion != otherState.stateSchemaVersion) {
                    return false;
                } else if (this.storageGeneration != otherState.storageGeneration) {
                    return false;
                } else if (this.sessionGeneration != otherState.sessionGeneration) {
                    return false;
                } else if (this.checkpointSequence != otherState.checkpointSequence) {
                    return false;
                } else if (this.capsuleGeneration != otherState.capsuleGeneration) {
                    return false;
                } else if (this.revision != otherState.revision) {
                    return false;
                } else if (this.nextSequence != otherState.nextSequence) {
                    return false;
                } else if (this.acknowledgedSequence != otherState.acknowledgedSequence) {
                    return false;
                } else if (this.confirmedFrameCount != otherState.confirmedFrameCount) {
                    return false;
                } else if (this.sentFrameCount != otherState.sentFrameCount) {
                    return false;
                } else if (this.minUsageTransitionSequence != otherState.minUsageTransitionSequence) {
                    return false;
                } else if (this.canStartNextGame != otherState.canStartNextGame) {
                    return false;
                } else if (this.pendingReset != otherState.pendingReset) {
                    return false;
                } else if (!Arrays.equals(this.lastUsageEventId, otherState.lastUsageEventId)) {
                    return false;
                } else if (!Arrays.equals(this.capsuleSha256, otherState.capsuleSha256)) {
                    return false;
                } else if (!Arrays.equals(this.capsule, otherState.capsule)) {
                    return false;
                } else {
                    // Reached only when all 23 other fields match.
                    return this.replayCommands.equals(otherState.replayCommands);
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order with multiplier 31, starting from sessionId's hash
        // times 31; each DimensionHelpers call receives the next field, the running result and 31.
        // Arrays are mixed inline: with result 10 and an array hash of 5, the step gives (5 + 10)
        // * 31 = 465, and a null array contributes 0. int overflow wraps silently.
        int result = this.sessionId.hashCode() * 31;
        result = DimensionHelpers.mixString(this.runtimeProfileDigest, result, 31);
        // The boolean helper takes 31 before the flag, unlike the string, int and long helpers;
        // the inner call's result feeds the outer one.
        result = DimensionHelpers.mixBoolean(DimensionHelpers.mixString(this.aiProfileDigest, result, 31), 31, this.aiAdviceEnabled);
        result = (Arrays.hashCode(this.trackerConfigSha256) + result) * 31;
        result = DimensionHelpers.mixInt(this.protocolVersion, result, 31);
        result = DimensionHelpers.mixInt(this.observationEncodingVersion, result, 31);
        result = DimensionHelpers.mixInt(this.stateSchemaVersion, result, 31);
        result = DimensionHelpers.mixLong(this.storageGeneration, result, 31);
        result = DimensionHelpers.mixLong(this.sessionGeneration, result, 31);
        result = DimensionHelpers.mixLong(this.checkpointSequence, result, 31);
        result = DimensionHelpers.mixLong(this.capsuleGeneration, result, 31);
        result = DimensionHelpers.mixLong(this.revision, result, 31);
        result = DimensionHelpers.mixLong(this.nextSequence, result, 31);
        result = DimensionHelpers.mixLong(this.acknowledgedSequence, result, 31);
        result = DimensionHelpers.mixLong(this.confirmedFrameCount, result, 31);
        result = DimensionHelpers.mixLong(this.sentFrameCount, result, 31);
        // Three fields are folded in one expression: minUsageTransitionSequence first, then
        // canStartNextGame, then pendingReset.
        result = DimensionHelpers.mixBoolean(DimensionHelpers.mixBoolean(DimensionHelpers.mixLong(this.minUsageTransitionSequence, result, 31), 31, this.canStartNextGame), 31, this.pendingReset);
        result = (Arrays.hashCode(this.lastUsageEventId) + result) * 31;
        result = (Arrays.hashCode(this.capsuleSha256) + result) * 31;
        result = (Arrays.hashCode(this.capsule) + result) * 31;
        // The list hash is added last without multiplying; a null replayCommands throws
        // NullPointerException here.
        return this.replayCommands.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints contents rather than the array's identity, so a two-byte array
        // holding 1 and 2 prints as [1, 2], and a null array prints as null.
        final String trackerConfigText = Arrays.toString(this.trackerConfigSha256);
        final String lastUsageEventText = Arrays.toString(this.lastUsageEventId);
        final String capsuleShaText = Arrays.toString(this.capsuleSha256);
        final String capsuleText = Arrays.toString(this.capsule);
        // The replay list goes through string concatenation, so a null list shows as null rather
        // than throwing.
        return "TrackerRecoveryState(sid=" + this.sessionId + ", runtimeProfileDigest=" + this.runtimeProfileDigest + ", aiProfileDigest=" + this.aiProfileDigest + ", aiAdviceEnabled=" + this.aiAdviceEnabled + ", trackerConfigSha256=" + trackerConfigText + ", protocolVersion=" + this.protocolVersion + ", observationEncodingVersion=" + this.observationEncodingVersion + ", stateSchemaVersion=" + this.stateSchemaVersion + ", storageGeneration=" + this.storageGeneration + ", sessionGeneration=" + this.sessionGeneration + ", checkpointSequence=" + this.checkpointSequence + ", capsuleGeneration=" + this.capsuleGeneration + ", revision=" + this.revision + ", nextSequence=" + this.nextSequence + ", acknowledgedSequence=" + this.acknowledgedSequence + ", confirmedFrameCount=" + this.confirmedFrameCount + ", sentFrameCount=" + this.sentFrameCount + ", minUsageTransitionSequence=" + this.minUsageTransitionSequence + ", canStartNextGame=" + this.canStartNextGame + ", pendingReset=" + this.pendingReset + ", lastUsageEventId=" + lastUsageEventText + ", capsuleSha256=" + capsuleShaText + ", capsule=" + capsuleText + ", replayCommands=" + this.replayCommands + ")";
    }
}
