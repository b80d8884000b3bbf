package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Membership type of a profile; value is its number in the API's vip_type field. */
public enum ModeConfig {
  FREE(0),
  NORMAL(1),
  TRIAL(2),
  LIFETIME(3);

  public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public final int value;

  ModeConfig(int value) {
    this.value = value;
  }
}
