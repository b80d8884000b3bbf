package app.settings;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class Entitlements {

  /**
   * Returns the first RenewStatus whose value equals flag. An unknown flag falls back to OFF, so
   * the result is never null.
   */
  public static RenewStatus renewStatusOf(int flag) {
    EnumEntries entries = RenewStatus.entries;
    Iterator iterator = entries.iterator();
    Object found;
    // If several entries share a value, the earliest one wins.
    do {
      if (!iterator.hasNext()) {
        found = null;
        break;
      }
      found = iterator.next();
    } while (((RenewStatus) found).value != flag);
    RenewStatus status = (RenewStatus) found;
    if (status == null) {
      return RenewStatus.OFF;
    }
    return status;
  }

  /**
   * Same lookup for ModeConfig. An unmatched flag yields FREE rather than null.
   */
  public static ModeConfig vipTypeOf(int flag) {
    EnumEntries entries = ModeConfig.entries;
    Iterator iterator = entries.iterator();
    Object found;
    do {
      if (!iterator.hasNext()) {
        found = null;
        break;
      }
      found = iterator.next();
    } while (((ModeConfig) found).value != flag);
    ModeConfig vipType = (ModeConfig) found;
    if (vipType == null) {
      return ModeConfig.FREE;
    }
    return vipType;
  }

  /**
   * 登录校验：未登录返回 LOGIN_REQUIRED，否则返回 null
   */
  public static AccessDecision checkAccess(UserProfile profile) {
    long nowMills = System.currentTimeMillis();
    long nowSeconds = nowMills / 1000L;
    Intrinsics.checkNotNullParameter(profile, "profile");
    if (!profile.hasCredentials()) {
      return AccessDecision.LOGIN_REQUIRED;
    }
    return null;
  }
}
