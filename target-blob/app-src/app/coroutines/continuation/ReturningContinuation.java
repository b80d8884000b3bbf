package app.coroutines.continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Returning continuation.
 */
public final class ReturningContinuation extends ContinuationImpl {

  public ReturningContinuation(Continuation completion) {
    super(completion);
  }

  /**
   * Returns result unchanged after the ResultKt.throwOnFailure call. Anything thrown by that call propagates.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    return result;
  }
}
