package com.evdador.android.tracking.session;

import com.evdador.android.inference.InferenceResult;

import kotlin.jvm.internal.Intrinsics;

public interface TrackerCommand {
   public static final class Frame implements TrackerCommand {
      public final InferenceResult result;

      public Frame(InferenceResult result) {
         this.result = result;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrackerCommand.Frame)) {
            return false;
         } else {
            TrackerCommand.Frame that = (TrackerCommand.Frame)other;
            // Equality delegates entirely to InferenceResult.equals. result must be non-null for
            // hashCode.
            return !Intrinsics.areEqual(this.result, that.result) ? false : true;
         }
      }

      @Override
      public final int hashCode() {
         return this.result.hashCode();
      }

      @Override
      public final String toString() {
         return "Frame(result=" + this.result + ")";
      }
   }

   public static final class Reset implements TrackerCommand {
      /**
       * This is the sole instance, and the private constructor prevents others, so the identity
       * check in equals normally decides.
       */
      public static final TrackerCommand.Reset INSTANCE = new TrackerCommand.Reset();

      private Reset() {
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof TrackerCommand.Reset;
         }
      }

      @Override
      public final int hashCode() {
         // A fixed value agrees with equals, since every Reset equals every other.
         return 204980090;
      }

      @Override
      public final String toString() {
         return "Reset";
      }
   }
}
