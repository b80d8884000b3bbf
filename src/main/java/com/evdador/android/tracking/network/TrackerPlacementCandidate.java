/*
 * Describes one server a session could be placed on: its id, instance generation, region, endpoint
 * and admission headroom. It is an immutable value with field-by-field equality, hashing and a
 * readable string form.
 */
package com.evdador.android.tracking.network;

import app.dispatch.DimensionHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerPlacementCandidate {
    public final String serverId;
    public final long serverInstanceGeneration;
    public final String region;
    public final String endpoint;
    public final long admissionHeadroom;

    public TrackerPlacementCandidate(String serverId, long serverInstanceGeneration, String region, String endpoint, long admissionHeadroom) {
        this.serverId = serverId;
        this.serverInstanceGeneration = serverInstanceGeneration;
        this.region = region;
        this.endpoint = endpoint;
        this.admissionHeadroom = admissionHeadroom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackerPlacementCandidate)) {
            return false;
        }
        TrackerPlacementCandidate candidate = (TrackerPlacementCandidate) other;
        if (!Intrinsics.areEqual(this.serverId, candidate.serverId)) {
            return false;
        }
        if (this.serverInstanceGeneration != candidate.serverInstanceGeneration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, candidate.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, candidate.endpoint)) {
            return false;
        }
        if (this.admissionHeadroom != candidate.admissionHeadroom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.serverId.hashCode();
        return Long.hashCode(this.admissionHeadroom) + DimensionHelpers.combineString(this.endpoint, DimensionHelpers.combineString(this.region, DimensionHelpers.combineLong(this.serverInstanceGeneration, hashCode * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "TrackerPlacementCandidate(serverId=" + this.serverId + ", serverInstanceGeneration=" + this.serverInstanceGeneration + ", region=" + this.region + ", endpoint=" + this.endpoint + ", admissionHeadroom=" + this.admissionHeadroom + ")";
    }
}
