package com.evdador.android.tracking.session;

import com.google.protobuf.Internal;

/**
 * The candidate kinds share no members, so callers tell them apart with instanceof.
 */
public interface TrackerAiCandidate {
   public static final class Bid implements TrackerAiCandidate {
      public final int bid;
      public final int winProbabilityPpm;

      public Bid(int bid, int winProbabilityPpm) {
         this.bid = bid;
         this.winProbabilityPpm = winProbabilityPpm;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerAiCandidate.Bid)) {
            return false;
         } else {
            TrackerAiCandidate.Bid that = (TrackerAiCandidate.Bid)other;
            if (this.bid != that.bid) {
               return false;
            } else {
               return this.winProbabilityPpm == that.winProbabilityPpm;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Integer.hashCode returns the value itself, so Bid(3, 500) hashes to 3 * 31 + 500 = 593.
         int result = Integer.hashCode(this.bid);
         return result * 31 + Integer.hashCode(this.winProbabilityPpm);
      }

      @Override
      public final String toString() {
         return "Bid(bid=" + this.bid + ", winProbabilityPpm=" + this.winProbabilityPpm + ")";
      }
   }

   public static final class Play implements TrackerAiCandidate {
      public final Internal.IntList cards;
      public final boolean pass;
      public final int winProbabilityPpm;

      /**
       * cards must be non-null, because equals and hashCode call its methods directly.
       */
      public Play(Internal.IntList cards, boolean pass, int winProbabilityPpm) {
         this.cards = cards;
         this.pass = pass;
         this.winProbabilityPpm = winProbabilityPpm;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other instanceof TrackerAiCandidate.Play) {
            TrackerAiCandidate.Play that = (TrackerAiCandidate.Play)other;
            if (this.cards.equals(that.cards) && this.pass == that.pass && this.winProbabilityPpm == that.winProbabilityPpm) {
               return true;
            }
         }

         return false;
      }

      @Override
      public final int hashCode() {
         int result = this.cards.hashCode() * 31;
         // Boolean.hashCode is 1231 for true and 1237 for false, so pass changes the hash even
         // when cards are equal.
         result = (result + Boolean.hashCode(this.pass)) * 31;
         return Integer.hashCode(this.winProbabilityPpm) + result;
      }

      @Override
      public final String toString() {
         return "Play(cards=" + this.cards + ", pass=" + this.pass + ", winProbabilityPpm=" + this.winProbabilityPpm + ")";
      }
   }
}
