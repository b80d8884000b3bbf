/*
 * Function reference of arity 2 creating a SemaphoreSegment from an id and a predecessor segment.
 */
package app.coroutines.sync;

import functions.Function2;

import internal.FunctionReference;

/**
 * Segment creator ref.
 */
public final class SegmentCreatorRef
    extends FunctionReference
    implements Function2 {

  /**
   * Singleton shared by all callers, built with the same name and signature as the createSegment
   * reference.
   */
  public static final SegmentCreatorRef CREATE_SEGMENT_REF
      = new SegmentCreatorRef(2, SemaphoreConstants.class,
      "createSegment",
      "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
      1);

  public SegmentCreatorRef(int arity,
                           Class token,
                           String context, String startInvokeMode, int cont) {
    super(arity, token, context, startInvokeMode, cont);
  }

  @Override
  public final Object d(Object id, Object prev) {
    // Accepts any Number for the id; for example a Long 3 stays 3L, then a new segment with zero
    // pointers is returned.
    long id1 = ((Number) id).longValue();
    SemaphoreSegment prev1 = (SemaphoreSegment) prev;
    int maxSpinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
    return new SemaphoreSegment(id1, prev1, 0);
  }
}
