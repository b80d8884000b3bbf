package com.evdador.android.tracking.session;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two routes are equal only when serverId, region and endpoint all match.
 */
public final class TrackerAssignedRoute {
   public final String serverId;
   public final String region;
   public final String endpoint;

   public TrackerAssignedRoute(String serverId, String region, String endpoint) {
      this.serverId = serverId;
      this.region = region;
      this.endpoint = endpoint;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrackerAssignedRoute)) {
         return false;
      } else {
         TrackerAssignedRoute that = (TrackerAssignedRoute)other;
         if (!Intrinsics.areEqual(this.serverId, that.serverId)) {
            return false;
         } else {
            return !Intrinsics.areEqual(this.region, that.region) ? false : Intrinsics.areEqual(this.endpoint, that.endpoint);
         }
      }
   }

   @Override
   public final int hashCode() {
      // equals tolerates null fields, but this method dereferences all three, so each must be
      // non-null before hashing.
      return (this.serverId.hashCode() * 31 + this.region.hashCode()) * 31 + this.endpoint.hashCode();
   }

   @Override
   public final String toString() {
      return "TrackerAssignedRoute(serverId=" + this.serverId + ", region=" + this.region + ", endpoint=" + this.endpoint + ")";
   }
}
