package app.coroutines.sync;

import app.ui.kit.StringHolder;

public abstract class SemaphoreOwnerHolder {

  /**
   * One shared instance, so callers can compare against this exact object.
   */
  public static final StringHolder NO_OWNER = new StringHolder("NO_OWNER", 2);
}
