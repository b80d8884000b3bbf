package com.evdador.android.tracking.session;

import com.evdador.android.inference.InferenceResult;

import kotlin.jvm.internal.Intrinsics;

import tracking.state.TrackingSnapshot;

/**
 * Each update has final fields and field-by-field equality, so two updates carrying the same data
 * compare equal and hash alike.
 */
public interface TrackerSessionUpdate {
   public static final class ActionRequired implements TrackerSessionUpdate {
      public final String code;
      public final String message;

      public ActionRequired(String code, String message) {
         this.code = code;
         this.message = message;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.ActionRequired)) {
            return false;
         } else {
            TrackerSessionUpdate.ActionRequired that = (TrackerSessionUpdate.ActionRequired)other;
            if (!Intrinsics.areEqual(this.code, that.code)) {
               return false;
            } else {
               return !Intrinsics.areEqual(this.message, that.message) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Both code and message must be non-null here, although equals accepts nulls.
         return this.code.hashCode() * 31 + this.message.hashCode();
      }

      @Override
      public final String toString() {
         return "ActionRequired(code=" + this.code + ", message=" + this.message + ")";
      }
   }

   /**
    * Unlike AiRecommendationChanged, decisionKey may be null here. hashCode maps a null key to 0.
    */
   public static final class AiAdviceReferenceChanged implements TrackerSessionUpdate {
      public final long sessionGeneration;
      public final long revision;
      public final String decisionKey;

      public AiAdviceReferenceChanged(long sessionGeneration, long revision, String decisionKey) {
         this.sessionGeneration = sessionGeneration;
         this.revision = revision;
         this.decisionKey = decisionKey;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.AiAdviceReferenceChanged)) {
            return false;
         } else {
            TrackerSessionUpdate.AiAdviceReferenceChanged that = (TrackerSessionUpdate.AiAdviceReferenceChanged)other;
            if (this.sessionGeneration != that.sessionGeneration) {
               return false;
            } else if (this.revision != that.revision) {
               return false;
            } else {
               return !Intrinsics.areEqual(this.decisionKey, that.decisionKey) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Long.hashCode folds the high and low halves, so small non-negative values hash to
         // themselves. For example, generation 2, revision 5 and a null key give (2 * 31 + 5) * 31
         // + 0 = 2077.
         return (Long.hashCode(this.sessionGeneration) * 31 + Long.hashCode(this.revision)) * 31 + (this.decisionKey == null ? 0 : this.decisionKey.hashCode());
      }

      @Override
      public final String toString() {
         return "AiAdviceReferenceChanged(sessionGeneration=" + this.sessionGeneration + ", revision=" + this.revision + ", decisionKey=" + this.decisionKey + ")";
      }
   }

   public static final class AiRecommendationChanged implements TrackerSessionUpdate {
      public final long sessionGeneration;
      public final long revision;
      public final String decisionKey;
      public final TrackerAiRecommendationResult result;

      public AiRecommendationChanged(long sessionGeneration, long revision, String decisionKey, TrackerAiRecommendationResult result) {
         this.sessionGeneration = sessionGeneration;
         this.revision = revision;
         this.decisionKey = decisionKey;
         this.result = result;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.AiRecommendationChanged)) {
            return false;
         } else {
            TrackerSessionUpdate.AiRecommendationChanged that = (TrackerSessionUpdate.AiRecommendationChanged)other;
            if (this.sessionGeneration != that.sessionGeneration) {
               return false;
            } else if (this.revision != that.revision) {
               return false;
            } else if (!Intrinsics.areEqual(this.decisionKey, that.decisionKey)) {
               return false;
            } else {
               // Result variants compare through their own equals, so a Ready result never matches
               // an Unavailable one.
               return !Intrinsics.areEqual(this.result, that.result) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         // decisionKey and result are dereferenced here, so neither may be null.
         return ((Long.hashCode(this.sessionGeneration) * 31 + Long.hashCode(this.revision)) * 31 + this.decisionKey.hashCode()) * 31 + this.result.hashCode();
      }

      @Override
      public final String toString() {
         return "AiRecommendationChanged(sessionGeneration=" + this.sessionGeneration + ", revision=" + this.revision + ", decisionKey=" + this.decisionKey + ", result=" + this.result + ")";
      }
   }

   /**
    * Pairs a snapshot with its TrackerSnapshotMetadata. Both take part in equality.
    */
   public static final class ConfirmedSnapshot implements TrackerSessionUpdate {
      public final TrackingSnapshot snapshot;
      public final TrackerSnapshotMetadata metadata;

      public ConfirmedSnapshot(TrackingSnapshot snapshot, TrackerSnapshotMetadata metadata) {
         this.snapshot = snapshot;
         this.metadata = metadata;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.ConfirmedSnapshot)) {
            return false;
         } else {
            TrackerSessionUpdate.ConfirmedSnapshot that = (TrackerSessionUpdate.ConfirmedSnapshot)other;
            if (!Intrinsics.areEqual(this.snapshot, that.snapshot)) {
               return false;
            } else {
               return !Intrinsics.areEqual(this.metadata, that.metadata) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Both snapshot and metadata must be non-null for hashing.
         return this.snapshot.hashCode() * 31 + this.metadata.hashCode();
      }

      @Override
      public final String toString() {
         return "ConfirmedSnapshot(snapshot=" + this.snapshot + ", metadata=" + this.metadata + ")";
      }
   }

   public static final class ConnectionChanged implements TrackerSessionUpdate {
      public final TrackerConnectionState state;
      public final String message;
      public final TrackerAssignedRoute assignedRoute;

      public ConnectionChanged(TrackerConnectionState state, String message, TrackerAssignedRoute assignedRoute) {
         this.state = state;
         this.message = message;
         this.assignedRoute = assignedRoute;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.ConnectionChanged)) {
            return false;
         } else {
            TrackerSessionUpdate.ConnectionChanged that = (TrackerSessionUpdate.ConnectionChanged)other;
            if (this.state != that.state) {
               return false;
            } else if (!Intrinsics.areEqual(this.message, that.message)) {
               return false;
            } else {
               return !Intrinsics.areEqual(this.assignedRoute, that.assignedRoute) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         int result = this.state.hashCode();
         // message and assignedRoute may be null and then hash as 0, but state must not be null.
         // For example, a state with no message and no route hashes to state.hashCode() * 961.
         int fieldHash = this.message == null ? 0 : this.message.hashCode();
         result = (result * 31 + fieldHash) * 31;
         TrackerAssignedRoute route = this.assignedRoute;
         fieldHash = route == null ? 0 : route.hashCode();
         return result + fieldHash;
      }

      @Override
      public final String toString() {
         return "ConnectionChanged(state=" + this.state + ", message=" + this.message + ", assignedRoute=" + this.assignedRoute + ")";
      }
   }

   public static final class FrameAdmissionChanged implements TrackerSessionUpdate {
      public final boolean accepting;

      public FrameAdmissionChanged(boolean accepting) {
         this.accepting = accepting;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            boolean sameType = other instanceof TrackerSessionUpdate.FrameAdmissionChanged;
            if (!sameType) {
               return false;
            } else {
               TrackerSessionUpdate.FrameAdmissionChanged that = (TrackerSessionUpdate.FrameAdmissionChanged)other;
               return this.accepting == that.accepting;
            }
         }
      }

      @Override
      public final int hashCode() {
         // true hashes to 1231 and false to 1237.
         return Boolean.hashCode(this.accepting);
      }

      @Override
      public final String toString() {
         return "FrameAdmissionChanged(accepting=" + this.accepting + ")";
      }
   }

   public static final class FrameMetricsConfirmed implements TrackerSessionUpdate {
      public final InferenceResult result;
      public final long framesProcessed;

      public FrameMetricsConfirmed(InferenceResult result, long framesProcessed) {
         this.result = result;
         this.framesProcessed = framesProcessed;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.FrameMetricsConfirmed)) {
            return false;
         } else {
            TrackerSessionUpdate.FrameMetricsConfirmed that = (TrackerSessionUpdate.FrameMetricsConfirmed)other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
               return false;
            } else {
               // The same result with a different framesProcessed count is a different update.
               return this.framesProcessed != that.framesProcessed ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         int hash = this.result.hashCode();
         return hash * 31 + Long.hashCode(this.framesProcessed);
      }

      @Override
      public final String toString() {
         return "FrameMetricsConfirmed(result=" + this.result + ", framesProcessed=" + this.framesProcessed + ")";
      }
   }

   public static final class GameCounted implements TrackerSessionUpdate {
      public final long gameCount;
      public final TrackerUsageState usage;

      public GameCounted(long gameCount, TrackerUsageState usage) {
         this.gameCount = gameCount;
         this.usage = usage;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.GameCounted)) {
            return false;
         } else {
            TrackerSessionUpdate.GameCounted that = (TrackerSessionUpdate.GameCounted)other;
            if (this.gameCount != that.gameCount) {
               return false;
            } else {
               return !Intrinsics.areEqual(this.usage, that.usage) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         // usage must be non-null here, although equals accepts null.
         return Long.hashCode(this.gameCount) * 31 + this.usage.hashCode();
      }

      @Override
      public final String toString() {
         return "GameCounted(gameCount=" + this.gameCount + ", usage=" + this.usage + ")";
      }
   }

   public static final class NextGameBlocked implements TrackerSessionUpdate {
      public final String code;

      public NextGameBlocked(String code) {
         this.code = code;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.NextGameBlocked)) {
            return false;
         } else {
            TrackerSessionUpdate.NextGameBlocked that = (TrackerSessionUpdate.NextGameBlocked)other;
            // Only code distinguishes instances, because the message shown by toString is fixed
            // text, not a field. code must be non-null, since equals calls its method directly.
            return this.code.equals(that.code);
         }
      }

      @Override
      public final int hashCode() {
         // the constant stands for the fixed message text
         return this.code.hashCode() * 31 - 1912418342;
      }

      @Override
      public final String toString() {
         // The message part is a literal, identical for every instance.
         return "NextGameBlocked(code=" + this.code + ", message=本局结束后将停止记牌)";
      }
   }

   public static final class UsageChanged implements TrackerSessionUpdate {
      public final TrackerUsageState usage;

      public UsageChanged(TrackerUsageState usage) {
         this.usage = usage;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerSessionUpdate.UsageChanged)) {
            return false;
         } else {
            TrackerSessionUpdate.UsageChanged that = (TrackerSessionUpdate.UsageChanged)other;
            return !Intrinsics.areEqual(this.usage, that.usage) ? false : true;
         }
      }

      @Override
      public final int hashCode() {
         // usage must be non-null. Equality is full TrackerUsageState equality.
         return this.usage.hashCode();
      }

      @Override
      public final String toString() {
         return "UsageChanged(usage=" + this.usage + ")";
      }
   }
}
