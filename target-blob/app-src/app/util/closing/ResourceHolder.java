package app.util.closing;

import androidx.lifecycle.viewmodel.internal.SynchronizedObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceHolder {

  public final SynchronizedObject lock;
  /**
   * Linked collections keep entries in insertion order.
   */
  public final LinkedHashMap closeables;
  public final LinkedHashSet tags;
  /**
   * Volatile so that a close flag set on one thread is seen by other threads.
   */
  public volatile boolean isClosed;

  public ResourceHolder() {
    this.lock = new SynchronizedObject();
    this.closeables = new LinkedHashMap();
    this.tags = new LinkedHashSet();
  }

  /** Closes the given resource if present; failures are rethrown unchecked. */
  public static void closeQuietly(AutoCloseable closeable) {
    // A null resource is skipped and no error is raised.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception e) {
        // Runtime exceptions are wrapped here as well, not rethrown as they are.
        throw new RuntimeException(e);
      }
    }
  }
}
