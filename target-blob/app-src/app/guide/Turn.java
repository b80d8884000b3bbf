package app.guide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// 回合只装座位、牌组与时间。
public final class Turn {
   public final int seat;
   public final java.util.List cards;
   public final long startTime;

   /**
    * A null cards list is rejected. The list is stored as given, not copied.
    */
   public Turn(int seat, List cards, long startTime) {
      Intrinsics.checkNotNullParameter(cards, "cards");
      this.seat = seat;
      this.cards = cards;
      this.startTime = startTime;
   }

   /**
    * Hashes the same three fields that equals compares, so equal turns hash alike.
    */
   public int hashCode() {
      return (Integer.hashCode(seat) * 31 + cards.hashCode()) * 31 + Long.hashCode(startTime);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Turn)) {
         return false;
      }
      Turn that = (Turn) other;
      if (seat != that.seat) {
         return false;
      }
      // Cards are compared by list equality, so two turns holding equal lists are equal.
      if (!Intrinsics.areEqual(cards, that.cards)) {
         return false;
      }
      return startTime == that.startTime;
   }

   public String toString() {
      return "Turn(seat=" + seat + ", cards=" + cards + ", at=" + startTime + ")";
   }

}
