package com.evdador.android.tracking.session;

import java.util.ArrayList;

/**
 * Holds either a candidate list or the reason none is available. The two variants never equal each
 * other.
 */
public interface TrackerAiRecommendationResult {
   public static final class Ready implements TrackerAiRecommendationResult {
      public final ArrayList<TrackerAiCandidate> candidates;

      /**
       * The list is stored as given, not copied. Changing it later changes equals and hashCode,
       * which breaks lookups in hash-based collections.
       */
      public Ready(ArrayList<TrackerAiCandidate> candidates) {
         this.candidates = candidates;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            boolean equal;
            if (other instanceof TrackerAiRecommendationResult.Ready) {
               TrackerAiRecommendationResult.Ready that = (TrackerAiRecommendationResult.Ready)other;
               // List equality is order-sensitive, so the same candidates in another order are
               // unequal.
               if (this.candidates.equals(that.candidates)) {
                  equal = true;
                  return equal;
               }
            }

            equal = false;
            return equal;
         }
      }

      @Override
      public final int hashCode() {
         return this.candidates.hashCode();
      }

      @Override
      public final String toString() {
         return "Ready(candidates=" + this.candidates + ")";
      }
   }

   public static final class Unavailable implements TrackerAiRecommendationResult {
      public final TrackerAiUnavailableReason reason;

      public Unavailable(TrackerAiUnavailableReason reason) {
         this.reason = reason;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerAiRecommendationResult.Unavailable)) {
            return false;
         } else {
            TrackerAiRecommendationResult.Unavailable that = (TrackerAiRecommendationResult.Unavailable)other;
            // Enum constants are singletons, so == compares reasons exactly. A null reason makes
            // hashCode throw.
            return this.reason == that.reason;
         }
      }

      @Override
      public final int hashCode() {
         return this.reason.hashCode();
      }

      @Override
      public final String toString() {
         return "Unavailable(reason=" + this.reason + ")";
      }
   }
}
