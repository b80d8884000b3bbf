package app.coroutines.sync;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreOwnerHolder {

  /**
   * One shared instance, so callers can compare against this exact object.
   */
  public static final Symbol NO_OWNER = new Symbol("NO_OWNER");
}
