package com.evdador.android.tracking.session;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality covers every field, including remaining and both flags, so a change in the remaining
 * count alone yields an unequal state.
 */
public final class TrackerUsageState {
   public final String usageEventId;
   public final String businessDate;
   public final TrackerUsageDecision decision;
   public final TrackerUsageGrantKind grantKind;
   public final int remaining;
   public final boolean consumed;
   public final boolean stopAfterCurrentGame;

   public TrackerUsageState(String usageEventId, String businessDate, TrackerUsageDecision decision, TrackerUsageGrantKind grantKind, int remaining, boolean consumed, boolean stopAfterCurrentGame) {
      this.usageEventId = usageEventId;
      this.businessDate = businessDate;
      this.decision = decision;
      this.grantKind = grantKind;
      this.remaining = remaining;
      this.consumed = consumed;
      this.stopAfterCurrentGame = stopAfterCurrentGame;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrackerUsageState)) {
         return false;
      } else {
         TrackerUsageState that = (TrackerUsageState)other;
         if (!Intrinsics.areEqual(this.usageEventId, that.usageEventId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.businessDate, that.businessDate)) {
            return false;
         } else if (this.decision != that.decision) {
            return false;
         } else if (this.grantKind != that.grantKind) {
            return false;
         } else if (this.remaining != that.remaining) {
            return false;
         } else if (this.consumed != that.consumed) {
            return false;
         } else {
            return this.stopAfterCurrentGame != that.stopAfterCurrentGame ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // usageEventId, businessDate, decision and grantKind are dereferenced here and must be
      // non-null, although equals alone would accept nulls.
      int result = this.usageEventId.hashCode() * 31;
      result = (this.businessDate.hashCode() + result) * 31;
      result = (this.decision.hashCode() + result) * 31;
      result = (this.grantKind.hashCode() + result) * 31;
      result = (Integer.hashCode(this.remaining) + result) * 31;
      // Each boolean adds 1231 or 1237 before the next multiply, so the flags are
      // position-sensitive. Swapping the values of consumed and stopAfterCurrentGame changes the
      // hash.
      result = (Boolean.hashCode(this.consumed) + result) * 31;
      return Boolean.hashCode(this.stopAfterCurrentGame) + result;
   }

   @Override
   public final String toString() {
      return "TrackerUsageState(usageEventId=" + this.usageEventId + ", businessDate=" + this.businessDate + ", decision=" + this.decision + ", grantKind=" + this.grantKind + ", remaining=" + this.remaining + ", consumed=" + this.consumed + ", stopAfterCurrentGame=" + this.stopAfterCurrentGame + ")";
   }
}
