package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Auto-renewal state of a membership; value is its number in the API's renew_status field. */
public enum RenewStatus {
  OFF(0),
  ON(1);

  public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public final int value;

  RenewStatus(int value) {
    this.value = value;
  }
}
