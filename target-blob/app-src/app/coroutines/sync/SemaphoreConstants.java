package app.coroutines.sync;

import kotlinx.coroutines.internal.Symbol;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Semaphore constants.
 */
public abstract class SemaphoreConstants {

  /**
   * Slot state markers. SemaphoreSegment.h writes CANCELLED into a slot.
   */
  public static final Symbol CANCELLED_STATE = new Symbol("CANCELLED");
  public static final Symbol TAKEN_STATE = new Symbol("TAKEN");
  public static final Symbol BROKEN_STATE = new Symbol("BROKEN");
  public static final Symbol PERMIT_STATE = new Symbol("PERMIT");

  /**
   * Static finals are read once, at class initialization. Later changes do not affect segments.
   */
  public static final int MAX_SPIN_CYCLES = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 1, Integer.MAX_VALUE);
  public static final int SEGMENT_SIZE = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
}
