/*
 * Function reference of arity 2 that builds a new SemaphoreSegment from a numeric id and the
 * previous segment.
 */
package app.coroutines.sync;

import functions.Function2;

import internal.FunctionReference;

public final class SegmentCreatorFunction
    extends FunctionReference
    implements Function2 {

  /**
   * Shared singleton instance; the signature string describes a long id and a previous segment
   * returning a new segment.
   */
  public static final SegmentCreatorFunction CREATE_SEGMENT =
      new SegmentCreatorFunction(
          2, SemaphoreConstants.class,
          "createSegment",
          "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
          1
      );

  public SegmentCreatorFunction(int arity,
                                Class owner,
                                String name,
                                String sig,
                                int binder) {
    super(arity, owner, name, sig, binder);
  }

  @Override
  public final Object d(Object $p1, Object $p2) {
    // The id may be any Number, and longValue widens it, so an Integer 5 becomes 5L.
    long id = ((Number) $p1).longValue();
    SemaphoreSegment prev = (SemaphoreSegment) $p2;
    int maxSpinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
    // Each call returns a fresh segment starting with zero pointers.
    return new SemaphoreSegment(id, prev, 0);
  }
}
