package app.coroutines.continuation;

import kotlin.ResultKt;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Returning call continuation.
 */
public final class ReturningCallContinuation extends ContinuationImpl {

  public ReturningCallContinuation(Continuation completion, CoroutineContext receiver) {
    super(completion, receiver);
  }

  /**
   * Same as ReturningContinuation, but built with a context receiver. The result is returned
   * unchanged after ResultKt.throwOnFailure.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    return result;
  }
}
