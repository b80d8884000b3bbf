package tracking.state;

import com.google.protobuf.Internal.IntList;

public final class PlaySequenceState {
    public final int position;
    public final IntList cards;

    public PlaySequenceState(int position, IntList cards) {
        this.position = position;
        this.cards = cards;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof PlaySequenceState
                && this.position == ((PlaySequenceState) obj).position
                && this.cards.equals(((PlaySequenceState) obj).cards);
    }

    public final int hashCode() {
        // position is folded first with multiplier 31; for example, position 2 gives 62 plus
        // cards.hashCode().
        return this.cards.hashCode() + (Integer.hashCode(this.position) * 31);
    }

    public final String toString() {
        return "PlaySequenceState(position=" + this.position + ", cards=" + this.cards + ")";
    }
}
