/*
 * Segment of SEGMENT_SIZE atomic slots for semaphore states; g reports that size, and h cancels a
 * slot by writing CANCELLED into it before calling the base class i.
 */
package app.coroutines.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import app.coroutines.context.CoroutineContext;

import concurrent.Segment;

public final class SemaphoreSegment
    extends Segment {

  public final AtomicReferenceArray slots;

  public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
    super(id, prev, pointers);
    // Sized once from SEGMENT_SIZE, matching g; with the default 16, valid indices run from 0 to
    // 15.
    this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
  }

  @Override
  public final int g() {
    return SemaphoreConstants.SEGMENT_SIZE;
  }

  @Override
  public final String toString() {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("SemaphoreSegment[id=");
    localStringBuilder.append(c).append(", hashCode=");
    localStringBuilder.append(hashCode()).append("]");
    return localStringBuilder.toString();
  }

  @Override
  public final void h(int index,
             CoroutineContext context) {
    Object cancelled = SemaphoreConstants.CANCELLED_STATE;
    this.slots.set(index, cancelled);
    // Runs only after the slot already holds CANCELLED.
    i();
  }
}
