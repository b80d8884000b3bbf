/*
 * Wraps a cancellable continuation so that resuming it also registers a CancellationHandler that
 * resets and releases the mutex if cancellation follows. Every other member is forwarded unchanged
 * to the delegate.
 */
package app.coroutines.sync;

import app.coroutines.context.CoroutineContext;

import app.ui.kit.StringHolder;

import functions.ActivityClick;

import coroutines.CancellableContinuation;

import coroutines.ResumableContinuation;

import coroutines.SegmentWaiter;

import core.Unit;

import concurrent.Segment;

/**
 * Semaphore acquire wrapper.
 */
public final class SemaphoreAcquireWrapper
    implements ResumableContinuation, SegmentWaiter {

  /**
   * Mutex whose owner is reset on resume and whose cancellation hook the handler calls.
   */
  public final Mutex cleanup;
  public final CancellableContinuation delegate;

  public SemaphoreAcquireWrapper(Mutex cleanup, CancellableContinuation delegate) {
    this.cleanup = cleanup;
    this.delegate = delegate;
  }

  @Override
  public final void a(Segment segment, int index) {
    delegate.a(segment, index);
  }

  @Override
  public final StringHolder b(Object value, ActivityClick onCancellation) {
    Unit result = (Unit) value;
    Mutex cleanup = this.cleanup;
    CancellationHandler onCancellation1 = new CancellationHandler(cleanup, this);
    // Resumes the delegate with the Unit value through H, using a new mutex-bound
    // CancellationHandler in place of the passed callback.
    StringHolder nue = delegate.H(result, onCancellation1);
    // When H returns a non-null token the mutex owner is set to null before the token is returned;
    // a null result leaves the owner as it was.
    if (nue != null) {
      Mutex.OWNER_UPDATER.set(cleanup, null);
    }
    return nue;
  }

  @Override
  public final CoroutineContext f() {
    return delegate.e;
  }

  @Override
  public final void h(Object token) {
    delegate.h(token);
  }

  @Override
  public final void j(Object value) {
    delegate.j(value);
  }
}
