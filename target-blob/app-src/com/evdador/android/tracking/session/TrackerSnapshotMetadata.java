package com.evdador.android.tracking.session;

import kotlin.jvm.internal.Intrinsics;

/**
 * All five fields take part in equality, so a different ackSequence alone makes two metadata
 * values unequal.
 */
public final class TrackerSnapshotMetadata {
   public final long sessionGeneration;
   public final long ackSequence;
   public final long revision;
   public final String runtimeProfileDigest;
   public final String aiDecisionKey;

   public TrackerSnapshotMetadata(long sessionGeneration, long ackSequence, long revision, String runtimeProfileDigest, String aiDecisionKey) {
      this.sessionGeneration = sessionGeneration;
      this.ackSequence = ackSequence;
      this.revision = revision;
      this.runtimeProfileDigest = runtimeProfileDigest;
      this.aiDecisionKey = aiDecisionKey;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrackerSnapshotMetadata)) {
         return false;
      } else {
         TrackerSnapshotMetadata that = (TrackerSnapshotMetadata)other;
         if (this.sessionGeneration != that.sessionGeneration) {
            return false;
         } else if (this.ackSequence != that.ackSequence) {
            return false;
         } else if (this.revision != that.revision) {
            return false;
         } else if (!Intrinsics.areEqual(this.runtimeProfileDigest, that.runtimeProfileDigest)) {
            return false;
         } else {
            return !Intrinsics.areEqual(this.aiDecisionKey, that.aiDecisionKey) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // runtimeProfileDigest must be non-null, while aiDecisionKey may be null and then
      // contributes 0.
      return (((Long.hashCode(this.sessionGeneration) * 31 + Long.hashCode(this.ackSequence)) * 31 + Long.hashCode(this.revision)) * 31 + this.runtimeProfileDigest.hashCode()) * 31 + (this.aiDecisionKey == null ? 0 : this.aiDecisionKey.hashCode());
   }

   @Override
   public final String toString() {
      return "TrackerSnapshotMetadata(sessionGeneration=" + this.sessionGeneration + ", ackSequence=" + this.ackSequence + ", revision=" + this.revision + ", runtimeProfileDigest=" + this.runtimeProfileDigest + ", aiDecisionKey=" + this.aiDecisionKey + ")";
   }
}
