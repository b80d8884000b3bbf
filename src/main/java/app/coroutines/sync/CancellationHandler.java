/*
 * Runs one of three cancellation actions on a stored target, chosen by an integer kind fixed at
 * construction: 0 resets a Mutex owner and calls its cancellation hook, 1 releases a UseReference,
 * and any other kind completes AtomicValues exceptionally with the cause.
 */
package app.coroutines.sync;

import java.io.Serializable;

import functions.ActivityClick;

import core.Unit;

/**
 * Cancellation handler.
 */
public final class CancellationHandler implements ActivityClick {

  public final int kind;
  public final Object target;

  public CancellationHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Always selects kind 0 with the mutex as target.
   */
  public CancellationHandler(Mutex mutex, SemaphoreAcquireWrapper owner) {
    this.kind = 0;
    this.target = mutex;
  }

  @Override
  public final Object i(Serializable cause, Object value, Object context) {
    switch (kind) {
      case 0:
        {
          Mutex mutex = (Mutex) target;
          // clear the owner, then release
          Mutex.OWNER_UPDATER.set(mutex, null);
          mutex.onCancellationInternal(null);
          break;
        }
      case 1:
        {
          ((UseReference) target).release();
          break;
        }
      // Any kind other than 0 or 1 lands here, so the target must be an AtomicValues.
      default:
        {
          ((AtomicValues) target).setExceptionally((Throwable) cause);
          break;
        }
    }
    return Unit.a;
  }
}
