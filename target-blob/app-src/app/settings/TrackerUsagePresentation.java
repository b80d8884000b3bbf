package app.settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds two display strings. Equality and hashing use both fields, and either field may be null.
 */
public final class TrackerUsagePresentation {

  public final String persistentText;

  public final String feedbackText;

  public TrackerUsagePresentation(String persistentText,
                                  String feedbackText) {
    this.persistentText = persistentText;
    this.feedbackText = feedbackText;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also rejects null arguments.
    if (!(o instanceof TrackerUsagePresentation)) return false;
    TrackerUsagePresentation that = (TrackerUsagePresentation) o;
    if (!Intrinsics.areEqual(persistentText, that.persistentText)) return false;
    if (!Intrinsics.areEqual(feedbackText, that.feedbackText)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Uses a multiplier of 31, and a null field counts as 0, so (null, null) hashes to 0.
    int result = persistentText != null ? persistentText.hashCode() : 0;
    result = 31 * result + (feedbackText != null ? feedbackText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("TrackerUsagePresentation(");
    localStringBuilder.append("persistentText=").append(persistentText);
    localStringBuilder.append(", feedbackText=").append(feedbackText);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
}
