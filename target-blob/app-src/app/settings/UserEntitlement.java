package app.settings;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Membership type plus expiry in epoch seconds. Two instances are equal only when both fields
 * match.
 */
public final class UserEntitlement {

  public final ModeConfig vipType;

  public final long expiresAtSeconds;

  public UserEntitlement(ModeConfig vipType,
                         long expiresAtSeconds) {
    Intrinsics.checkNotNullParameter(vipType, "vipType");
    this.vipType = vipType;
    this.expiresAtSeconds = expiresAtSeconds;
  }

  /**
   * 权益当前是否有效
   * @return false 权益过期
   */
  public static boolean isValidNow(UserEntitlement $this) {
    // The clock is truncated to whole seconds before comparing, so validity changes at one-second
    // resolution.
    long nowSeconds = System.currentTimeMillis() / 1000L;
    return $this.isValidAt(nowSeconds);
  }

  /**
   * 权益在给定时间（秒）是否有效
   * @return false 权益过期
   */
  public boolean isValidAt(long nowSeconds) {
    // LIFETIME is valid whatever its expiry. NORMAL and TRIAL need an expiry strictly after now,
    // so expiry 100 at now 100 is already invalid. Every other type is never valid.
    return vipType == ModeConfig.LIFETIME
        || CollectionsKt.listOf(new ModeConfig[]{ModeConfig.NORMAL, ModeConfig.TRIAL}).contains(vipType)
            && expiresAtSeconds > nowSeconds;
  }

  @Override
  public boolean equals(Object $this) {
    if ($this == this) return true;
    if (!($this instanceof UserEntitlement)) return false;
    UserEntitlement that = (UserEntitlement) $this;
    if (vipType != that.vipType) return false;
    if (expiresAtSeconds != that.expiresAtSeconds) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = vipType.hashCode();
    result = 31 * result + Long.hashCode(expiresAtSeconds);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("UserEntitlement(");
    localStringBuilder.append("vipType=").append(vipType);
    localStringBuilder.append(", expiresAtSeconds=").append(expiresAtSeconds);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
}
