package app.coroutines.continuation;

import color.AnimMath;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/**
 * Returning continuation.
 */
public final class ReturningContinuation extends ContinuationImpl {

  public ReturningContinuation(Continuation completion) {
    super(completion);
  }

  /**
   * Returns result unchanged after the AnimMath.y call. Anything thrown by that call propagates.
   */
  @Override
  public final Object l(Object result) {
    AnimMath.y(result);
    return result;
  }
}
