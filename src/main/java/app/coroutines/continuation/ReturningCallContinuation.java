package app.coroutines.continuation;

import color.AnimMath;

import app.coroutines.context.CoroutineContext;

import app.coroutines.context.SuspendContinuation;

import continuations.ContextContinuationImpl;

/**
 * Returning call continuation.
 */
public final class ReturningCallContinuation extends ContextContinuationImpl {

  public ReturningCallContinuation(SuspendContinuation completion, CoroutineContext receiver) {
    super(completion, receiver);
  }

  /**
   * Same as ReturningContinuation, but built with a context receiver. The result is returned
   * unchanged after AnimMath.y.
   */
  @Override
  public final Object l(Object result) {
    AnimMath.y(result);
    return result;
  }
}
