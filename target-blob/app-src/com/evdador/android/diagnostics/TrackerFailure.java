package com.evdador.android.diagnostics;

import app.dispatch.DimensionHelpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Describes one tracker failure together with the game setup, capture state and counts at that
 * moment. incidentId, code, game, variant, runtimeConnection and trackingPhase are null-checked.
 * cause, algorithm, handCount, bottomCount and cardCounts may be null.
 */
public final class TrackerFailure {
    public final String incidentId;
    public final TrackerFailureCode code;
    public final String game;
    public final int playerCount;
    public final String variant;
    public final int deckCopies;
    public final int rotationDegrees;
    public final boolean overlayPermissionGranted;
    public final String runtimeConnection;
    public final String trackingPhase;
    public final long framesProcessed;
    public final Throwable cause;
    public final String algorithm;
    public final Integer handCount;
    public final Integer bottomCount;
    public final List cardCounts;

    public TrackerFailure(String incidentId, TrackerFailureCode code, String game, int playerCount, String variant, int deckCopies, int rotationDegrees, boolean overlayPermissionGranted, String runtimeConnection, String trackingPhase,
            long framesProcessed, Throwable cause, String algorithm, Integer handCount, Integer bottomCount, List cardCounts) {
        Intrinsics.checkNotNullParameter(incidentId, "incidentId");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(variant, "variant");
        Intrinsics.checkNotNullParameter(runtimeConnection, "runtimeConnection");
        Intrinsics.checkNotNullParameter(trackingPhase, "trackingPhase");
        this.incidentId = incidentId;
        this.code = code;
        this.game = game;
        this.playerCount = playerCount;
        this.variant = variant;
        this.deckCopies = deckCopies;
        this.rotationDegrees = rotationDegrees;
        this.overlayPermissionGranted = overlayPermissionGranted;
        this.runtimeConnection = runtimeConnection;
        this.trackingPhase = trackingPhase;
        this.framesProcessed = framesProcessed;
        this.cause = cause;
        this.algorithm = algorithm;
        this.handCount = handCount;
        this.bottomCount = bottomCount;
        this.cardCounts = cardCounts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackerFailure)) {
            return false;
        }
        TrackerFailure trackerFailure = (TrackerFailure) obj;
        if (!Intrinsics.areEqual(this.incidentId, trackerFailure.incidentId)) {
            return false;
        }
        // Enum constants are singletons, so comparing references is exact here.
        if (this.code != trackerFailure.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.game, trackerFailure.game)) {
            return false;
        }
        if (this.playerCount != trackerFailure.playerCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variant, trackerFailure.variant)) {
            return false;
        }
        if (this.deckCopies != trackerFailure.deckCopies) {
            return false;
        }
        if (this.rotationDegrees != trackerFailure.rotationDegrees) {
            return false;
        }
        if (this.overlayPermissionGranted != trackerFailure.overlayPermissionGranted) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtimeConnection, trackerFailure.runtimeConnection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingPhase, trackerFailure.trackingPhase)) {
            return false;
        }
        if (this.framesProcessed != trackerFailure.framesProcessed) {
            return false;
        }
        // Throwable does not override equals. Two failures match only when they share the same
        // cause instance; separate exceptions with equal messages differ.
        if (!Intrinsics.areEqual(this.cause, trackerFailure.cause)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.algorithm, trackerFailure.algorithm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.handCount, trackerFailure.handCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomCount, trackerFailure.bottomCount)) {
            return false;
        }
        // List equality checks elements in order, so the same counts in a different order do not
        // match.
        if (!Intrinsics.areEqual(this.cardCounts, trackerFailure.cardCounts)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the fields in equals order with multiplier 31, and each nullable field adds 0 when
     * null. Any field added to equals must also be added here, or equal objects could hash
     * differently.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.incidentId.hashCode() * 31;
        int hashCode2 = (this.code.hashCode() + hashCode) * 31;
        int j = DimensionHelpers.j(this.game, hashCode2, 31);
        int d = DimensionHelpers.d(this.playerCount, j, 31);
        int d2 = DimensionHelpers.d(this.rotationDegrees, DimensionHelpers.d(this.deckCopies, DimensionHelpers.j(this.variant, d, 31), 31), 31);
        int j2 = DimensionHelpers.j(this.trackingPhase, DimensionHelpers.j(this.runtimeConnection, DimensionHelpers.d(Boolean.hashCode(this.overlayPermissionGranted), d2, 31), 31), 31);
        int g = DimensionHelpers.g(this.framesProcessed, j2, 31);
        Throwable th = this.cause;
        int j3 = DimensionHelpers.j(this.algorithm, (g + (th == null ? 0 : th.hashCode())) * 31, 31);
        Integer num = this.handCount;
        int i = 0;
        int hashCode3 = (j3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.bottomCount;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        List list = this.cardCounts;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode4 + i;
    }

    /**
     * The cause is appended through its toString, so the exception class and message appear, but
     * not the stack trace.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrackerFailure(incidentId=");
        sb.append(this.incidentId);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", game=");
        sb.append(this.game);
        sb.append(", playerCount=");
        sb.append(this.playerCount);
        sb.append(", variant=");
        sb.append(this.variant);
        sb.append(", deckCopies=");
        sb.append(this.deckCopies);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append(", overlayPermissionGranted=");
        sb.append(this.overlayPermissionGranted);
        sb.append(", runtimeConnection=");
        sb.append(this.runtimeConnection);
        sb.append(", trackingPhase=");
        sb.append(this.trackingPhase);
        sb.append(", framesProcessed=");
        sb.append(this.framesProcessed);
        sb.append(", cause=");
        sb.append(this.cause);
        sb.append(", algorithm=");
        sb.append(this.algorithm);
        sb.append(", handCount=");
        sb.append(this.handCount);
        sb.append(", bottomCount=");
        sb.append(this.bottomCount);
        sb.append(", cardCounts=");
        sb.append(this.cardCounts);
        sb.append(")");
        return sb.toString();
    }
}
