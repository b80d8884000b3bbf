package tracking.state;

import com.google.protobuf.Internal.IntList;
import com.evdador.android.tracking.GameMode;
import com.evdador.android.tracking.GameModeKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Snapshot of the tracking state.
 */
public final class TrackingSnapshot {
    public final GamePhase phase;
    public final GameMode mode;
    public final String message;
    /**
     * The mask constructor's default holds one null per entry of GameModeKt.trackedRanks, so its
     * size follows that list rather than being empty.
     */
    public final List remainingCards;
    public final Map playedCounts;
    public final Map playHistory;
    public final int handCardCount;
    public final int rawDetectionCount;
    public final long detectorMillis;
    public final long framesProcessed;
    public final long resetVersion;
    public final long gameCount;
    public final boolean needOperate;
    public final int gameStatus;
    public final List currentHandCards;
    public final List bottomCards;
    public final List bids;
    /**
     * Boxed so it can be null; the mask constructor defaults it to null.
     */
    public final Integer bidOrder;
    public final int selfPosition;
    /**
     * The mask constructor defaults this to -1 and selfPosition to 1.
     */
    public final int landlordPosition;
    public final List playSequence;
    public final RecommendationResult aiAdvice;

    /**
     * Returns size nulls rather than an empty list; size comes from a collection size, so it is
     * never negative here.
     */
    private static ArrayList nullList(int size) {
        ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; i++) list.add(null);
        return list;
    }

    public TrackingSnapshot(GamePhase phase, GameMode mode, String message, List remainingCards,
                            Map playedCounts, Map playHistory, int handCardCount, int rawDetectionCount,
                            long detectorMillis, long framesProcessed, long resetVersion, long gameCount,
                            boolean needOperate, int gameStatus, List currentHandCards, List bottomCards,
                            List bids, Integer bidOrder, int selfPosition, int landlordPosition,
                            List playSequence, RecommendationResult aiAdvice) {
        // Every reference field goes through l4.i.e with its name except bidOrder and aiAdvice.
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(remainingCards, "remainingCards");
        Intrinsics.checkNotNullParameter(playedCounts, "playedCounts");
        Intrinsics.checkNotNullParameter(playHistory, "playHistory");
        Intrinsics.checkNotNullParameter(currentHandCards, "currentHandCards");
        Intrinsics.checkNotNullParameter(bottomCards, "bottomCards");
        Intrinsics.checkNotNullParameter(bids, "bids");
        Intrinsics.checkNotNullParameter(playSequence, "playSequence");
        this.phase = phase;
        this.mode = mode;
        this.message = message;
        this.remainingCards = remainingCards;
        this.playedCounts = playedCounts;
        this.playHistory = playHistory;
        this.handCardCount = handCardCount;
        this.rawDetectionCount = rawDetectionCount;
        this.detectorMillis = detectorMillis;
        this.framesProcessed = framesProcessed;
        this.resetVersion = resetVersion;
        this.gameCount = gameCount;
        this.needOperate = needOperate;
        this.gameStatus = gameStatus;
        this.currentHandCards = currentHandCards;
        this.bottomCards = bottomCards;
        this.bids = bids;
        this.bidOrder = bidOrder;
        this.selfPosition = selfPosition;
        this.landlordPosition = landlordPosition;
        this.playSequence = playSequence;
        this.aiAdvice = aiAdvice;
    }

    /** Kotlin default-parameter constructor for: phase=IDLE, mode=THREE_PLAYERS, "等待启动", … */
    public TrackingSnapshot(
            GamePhase phase,
            GameMode mode,
            String message,
            ArrayList remainingCards,
            LinkedHashMap playedCounts,
            Map playHistory,
            int handCardCount,
            int rawDetectionCount,
            long detectorMillis,
            long framesProcessed,
            long resetVersion,
            long gameCount,
            boolean needOperate,
            int gameStatus,
            List currentHandCards,
            IntList bottomCards,
            IntList bids,
            Integer bidOrder,
            int selfPosition,
            int landlordPosition,
            ArrayList playSequence,
            int mask) {
        // Bit values follow parameter order: 1 for phase, 2 for mode, doubling up to 0x100000 for
        // playSequence. A set bit takes the default and a clear bit takes the argument. aiAdvice
        // has no bit and is always IdleRecommendations. Defaults reuse shared instances such as
        // the empty list and the empty map. For example, mask 0x3 replaces only
        // phase and mode.
        this(
                (mask & 1) != 0 ? GamePhase.IDLE : phase,
                (mask & 2) != 0 ? GameMode.THREE_PLAYERS : mode,
                (mask & 4) != 0 ? "等待启动" : message,
                (mask & 8) != 0 ? nullList(GameModeKt.trackedRanks.size()) : remainingCards,
                (mask & 0x10) != 0 ? MapsKt.emptyMap() : playedCounts,
                (mask & 0x20) != 0 ? MapsKt.emptyMap() : playHistory,
                (mask & 0x40) != 0 ? 0 : handCardCount,
                (mask & 0x80) != 0 ? 0 : rawDetectionCount,
                (mask & 0x100) != 0 ? 0L : detectorMillis,
                (mask & 0x200) != 0 ? 0L : framesProcessed,
                (mask & 0x400) != 0 ? 0L : resetVersion,
                (mask & 0x800) != 0 ? 0L : gameCount,
                (mask & 0x1000) != 0 ? false : needOperate,
                (mask & 0x2000) != 0 ? 0 : gameStatus,
                (mask & 0x4000) != 0 ? CollectionsKt.emptyList() : currentHandCards,
                (mask & 0x8000) != 0 ? CollectionsKt.emptyList() : bottomCards,
                (mask & 0x10000) != 0 ? CollectionsKt.emptyList() : bids,
                (mask & 0x20000) != 0 ? null : bidOrder,
                (mask & 0x40000) != 0 ? 1 : selfPosition,
                (mask & 0x80000) != 0 ? -1 : landlordPosition,
                (mask & 0x100000) != 0 ? CollectionsKt.emptyList() : playSequence,
                IdleRecommendations.INSTANCE);
    }

    /**
     * Only phase, message, rawDetectionCount, detectorMillis, framesProcessed and aiAdvice can
     * differ from instance; every other field is copied. The bit sense is the reverse of the mask
     * constructor: a set bit keeps the instance value and a clear bit takes the argument. For
     * example, mask 0x200005 keeps phase, message and aiAdvice and replaces the three counters.
     */
    public static TrackingSnapshot copy$default(
            TrackingSnapshot instance, String message, int rawDetectionCount, long detectorMillis,
            long framesProcessed, RecommendationResult aiAdvice, int mask) {
        // There is no phase parameter, so a clear bit 1 always yields ERROR; callers must set that
        // bit to keep the phase.
        GamePhase phase = (mask & 1) != 0 ? instance.phase : GamePhase.ERROR;
        String newMessage = (mask & 4) != 0 ? instance.message : message;
        RecommendationResult newAiAdvice = (mask & 0x200000) != 0 ? instance.aiAdvice : aiAdvice;
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(instance.mode, "mode");
        Intrinsics.checkNotNullParameter(newMessage, "message");
        Intrinsics.checkNotNullParameter(instance.remainingCards, "remainingCards");
        Intrinsics.checkNotNullParameter(instance.playedCounts, "playedCounts");
        Intrinsics.checkNotNullParameter(instance.playHistory, "playHistory");
        Intrinsics.checkNotNullParameter(instance.currentHandCards, "currentHandCards");
        Intrinsics.checkNotNullParameter(instance.bottomCards, "bottomCards");
        Intrinsics.checkNotNullParameter(instance.bids, "bids");
        Intrinsics.checkNotNullParameter(instance.playSequence, "playSequence");
        // aiAdvice goes through l4.i.e here, though the main constructor skips it.
        Intrinsics.checkNotNullParameter(newAiAdvice, "aiAdvice");
        return new TrackingSnapshot(
                phase,
                instance.mode,
                newMessage,
                instance.remainingCards,
                instance.playedCounts,
                instance.playHistory,
                instance.handCardCount,
                (mask & 0x80) != 0 ? instance.rawDetectionCount : rawDetectionCount,
                (mask & 0x100) != 0 ? instance.detectorMillis : detectorMillis,
                (mask & 0x200) != 0 ? instance.framesProcessed : framesProcessed,
                instance.resetVersion,
                instance.gameCount,
                instance.needOperate,
                instance.gameStatus,
                instance.currentHandCards,
                instance.bottomCards,
                instance.bids,
                instance.bidOrder,
                instance.selfPosition,
                instance.landlordPosition,
                instance.playSequence,
                newAiAdvice);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackingSnapshot)) return false;
        TrackingSnapshot o = (TrackingSnapshot) obj;
        // All 22 fields take part, counters and timings included, so snapshots that differ only in
        // framesProcessed or detectorMillis are unequal.
        return this.phase == o.phase
                && this.mode == o.mode
                && Intrinsics.areEqual(this.message, o.message)
                && Intrinsics.areEqual(this.remainingCards, o.remainingCards)
                && Intrinsics.areEqual(this.playedCounts, o.playedCounts)
                && Intrinsics.areEqual(this.playHistory, o.playHistory)
                && this.handCardCount == o.handCardCount
                && this.rawDetectionCount == o.rawDetectionCount
                && this.detectorMillis == o.detectorMillis
                && this.framesProcessed == o.framesProcessed
                && this.resetVersion == o.resetVersion
                && this.gameCount == o.gameCount
                && this.needOperate == o.needOperate
                && this.gameStatus == o.gameStatus
                && Intrinsics.areEqual(this.currentHandCards, o.currentHandCards)
                && Intrinsics.areEqual(this.bottomCards, o.bottomCards)
                && Intrinsics.areEqual(this.bids, o.bids)
                && Intrinsics.areEqual(this.bidOrder, o.bidOrder)
                && this.selfPosition == o.selfPosition
                && this.landlordPosition == o.landlordPosition
                && Intrinsics.areEqual(this.playSequence, o.playSequence)
                && Intrinsics.areEqual(this.aiAdvice, o.aiAdvice);
    }

    public final int hashCode() {
        // Entries must stay in declaration order and match equals. Primitives are boxed, so each
        // contributes its wrapper hashCode; for example, handCardCount 5 adds 5.
        Object[] logFields = {
                this.phase,
                this.mode,
                this.message,
                this.remainingCards,
                this.playedCounts,
                this.playHistory,
                this.handCardCount,
                this.rawDetectionCount,
                this.detectorMillis,
                this.framesProcessed,
                this.resetVersion,
                this.gameCount,
                this.needOperate,
                this.gameStatus,
                this.currentHandCards,
                this.bottomCards,
                this.bids,
                // a null bidOrder hashes as 0
                this.bidOrder == null ? 0 : this.bidOrder,
                this.selfPosition,
                this.landlordPosition,
                this.playSequence,
                this.aiAdvice
        };

        // phase seeds the fold, and each later entry adds onto h * 31. Every entry must be
        // non-null; only bidOrder is mapped to 0 first. Enum hashes are identity-based, so results
        // differ between runs.
        int h = ((Enum) logFields[0]).hashCode();
        for (int i = 1; i < logFields.length; i++) {
            Object f = logFields[i];
            h = f.hashCode() + (h * 31);
        }
        return h;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackingSnapshot(phase=");
        sb.append(this.phase);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", remainingCards=");
        sb.append(this.remainingCards);
        sb.append(", playedCounts=");
        sb.append(this.playedCounts);
        sb.append(", playHistory=");
        sb.append(this.playHistory);
        sb.append(", handCardCount=");
        sb.append(this.handCardCount);
        sb.append(", rawDetectionCount=");
        sb.append(this.rawDetectionCount);
        sb.append(", detectorMillis=");
        sb.append(this.detectorMillis);
        sb.append(", framesProcessed=");
        sb.append(this.framesProcessed);
        sb.append(", resetVersion=");
        sb.append(this.resetVersion);
        sb.append(", gameCount=");
        sb.append(this.gameCount);
        sb.append(", needOperate=");
        sb.append(this.needOperate);
        sb.append(", gameStatus=");
        sb.append(this.gameStatus);
        sb.append(", currentHandCards=");
        sb.append(this.currentHandCards);
        sb.append(", bottomCards=");
        sb.append(this.bottomCards);
        sb.append(", bids=");
        sb.append(this.bids);
        sb.append(", bidOrder=");
        sb.append(this.bidOrder);
        sb.append(", selfPosition=");
        sb.append(this.selfPosition);
        sb.append(", landlordPosition=");
        sb.append(this.landlordPosition);
        sb.append(", playSequence=");
        sb.append(this.playSequence);
        sb.append(", aiAdvice=");
        sb.append(this.aiAdvice);
        sb.append(")");
        return sb.toString();
    }
}
