package app.rules;

import app.dispatch.DimensionHelpers;

import com.evdador.android.tracking.GameMode;
import com.evdador.android.tracking.GameModeKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public
final class TrackerModeConfig {
    
    /**
     * Fields are assigned before validation, but a failed check throws, so no instance escapes
     * with bad values.
     */
    public TrackerModeConfig(String game, int playerCount, int handCount, int bottomCount, int deckCopies, List cardCounts, String variant, Direction orientation, GameAlgorithm algorithm) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(variant, "variant");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        this.game = game;
        this.playerCount = playerCount;
        this.handCount = handCount;
        this.bottomCount = bottomCount;
        this.deckCopies = deckCopies;
        this.cardCounts = cardCounts;
        this.variant = variant;
        this.orientation = orientation;
        this.algorithm = algorithm;
        // Two to four players, one count per card type, no negative counts.
        if (2 > playerCount || playerCount >= 5) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (cardCounts.size() != GameModeKt.cardTypes.size()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Zero hand and bottom counts are allowed; deckCopies has no range check here.
        if (handCount < 0 || bottomCount < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!cardCounts.isEmpty()) {
            Iterator iterator = cardCounts.iterator();
            while (iterator.hasNext()) {
                if (((Number) iterator.next()).intValue() < 0) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        }
    }

    // Each set bit of mask takes that value from the source instead of the argument.
    public static TrackerModeConfig copy(
            TrackerModeConfig source, int playerCount, int handCount, int bottomCount,
            int deckCopies, List cardCounts, Direction orientation, int mask
    ) {
        String game = source.game;

        if ((mask & 2) != 0) {
            playerCount = source.playerCount;
        }

        if ((mask & 4) != 0) {
            handCount = source.handCount;
        }

        if ((mask & 8) != 0) {
            bottomCount = source.bottomCount;
        }

        if ((mask & 16) != 0) {
            deckCopies = source.deckCopies;
        }

        if ((mask & 32) != 0) {
            cardCounts = source.cardCounts;
        }

        String variant = source.variant;

        if ((mask & 128) != 0) {
            orientation = source.orientation;
        }

        GameAlgorithm algorithm = source.algorithm;
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(cardCounts, "cardCounts");
        Intrinsics.checkNotNullParameter(variant, "variant");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        return new TrackerModeConfig(game, playerCount, handCount, bottomCount, deckCopies, cardCounts, variant, orientation, algorithm);
    }

    public final String describe() {
        // Parts are game, player count with "人" appended, and variant, in that order.
        List parts = CollectionsKt.listOf(new String[]{this.game, playerCount + "人", variant});
        ArrayList<String> nonBlank = new ArrayList<>();

        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlank.add((String) part);
            }
        }

        final List filtered = nonBlank;
        return CollectionsKt.joinToString(filtered, " · ", "", "", -1, "...", null);
    }

    /**
     * Picks the first GameMode whose player count equals this one, and THREE_PLAYERS when none
     * matches.
     */
    public final GameMode toGameMode() {
        Iterator modes = ArrayIteratorKt.iterator(GameMode.entries);
        GameMode found = null;

        while (modes.hasNext()) {
            GameMode mode = (GameMode) modes.next();
            if (mode.playerCount == this.playerCount) {
                found = mode;
                break;
            }
        }

        GameMode result = found;
        if (found == null) {
            result = GameMode.THREE_PLAYERS;
        }

        return result;
    }

    @Override
    public final boolean equals(Object object) {
        // Compares all nine fields; hashCode combines the same nine, so a field added to one must
        // be added to the other.
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrackerModeConfig)) {
            return false;
        }
        TrackerModeConfig trackerModeConfig = (TrackerModeConfig) object;
        if (!Intrinsics.areEqual(this.game, trackerModeConfig.game)) {
            return false;
        }
        if (this.playerCount != trackerModeConfig.playerCount) {
            return false;
        }
        if (this.handCount != trackerModeConfig.handCount) {
            return false;
        }
        if (this.bottomCount != trackerModeConfig.bottomCount) {
            return false;
        }
        if (this.deckCopies != trackerModeConfig.deckCopies) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardCounts, trackerModeConfig.cardCounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variant, trackerModeConfig.variant)) {
            return false;
        }
        if (this.orientation != trackerModeConfig.orientation) {
            return false;
        }
        return this.algorithm == trackerModeConfig.algorithm;
    }

    @Override
    public final int hashCode() {
        return ((this.orientation.hashCode() + DimensionHelpers.j(this.variant,
                (this.cardCounts.hashCode() + DimensionHelpers.d(this.deckCopies,
                        DimensionHelpers.d(this.bottomCount,
                                DimensionHelpers.d(this.handCount,
                                        DimensionHelpers.d(this.playerCount,
                                                this.game.hashCode() * 31,
                                                31),
                                        31), 31), 31)) * 31,
                31)) * 31) + this.algorithm.hashCode();
    }

    @Override
    public final String toString() {
        return "TrackerModeConfig(game=" + this.game + ", playerCount=" + this.playerCount + ", handCount=" + this.handCount + ", bottomCount=" + this.bottomCount + ", deckCopies=" + this.deckCopies + ", cardCounts=" + this.cardCounts + ", variant=" + this.variant + ", orientation=" + this.orientation + ", algorithm=" + this.algorithm + ")";
    }

    public final int handCount;
    public final int bottomCount;
    public final int deckCopies;
    public final List cardCounts;
    public final String variant;
    public final GameAlgorithm algorithm;
    public final Direction orientation;
    public final String game;
    public final int playerCount;

    // Bit 0x40 of mask defaults the variant to "", bit 0x80 the orientation to LANDSCAPE.
    public TrackerModeConfig(String s, int i, int i2, int i3, int i4, List list, String str, Direction direction, GameAlgorithm gameAlgorithm, int i5) {
        this(s,
                i,
                i2,
                i3,
                i4,
                list,
                (i5 & 0x40) != 0 ? "" : str,
                (i5 & 0x80) != 0 ? Direction.LANDSCAPE : direction,
                gameAlgorithm);
    }

}
