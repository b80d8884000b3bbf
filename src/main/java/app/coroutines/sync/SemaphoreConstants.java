package app.coroutines.sync;

import app.ui.kit.StringHolder;

import concurrent.SystemProperties;

/**
 * Semaphore constants.
 */
public abstract class SemaphoreConstants {

  /**
   * Slot state markers. SemaphoreSegment.h writes CANCELLED into a slot.
   */
  public static final StringHolder CANCELLED_STATE = new StringHolder("CANCELLED", 2);
  public static final StringHolder TAKEN_STATE = new StringHolder("TAKEN", 2);
  public static final StringHolder BROKEN_STATE = new StringHolder("BROKEN", 2);
  public static final StringHolder PERMIT_STATE = new StringHolder("PERMIT", 2);

  /**
   * Static finals are read once, at class initialization. Later changes do not affect segments.
   */
  public static final int MAX_SPIN_CYCLES = SystemProperties.k("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
  public static final int SEGMENT_SIZE = SystemProperties.k("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
