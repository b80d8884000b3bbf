package app.settings;

import app.dispatch.DimensionHelpers;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable account snapshot. Equality and hashing cover every field, including newUser.
 */
public final class UserProfile {

  public final String userId;

  public final String sessionId;

  public final String phone;

  public final ModeConfig vipType;

  /**
   * Epoch seconds, the same unit UserEntitlement compares against currentTimeMillis / 1000.
   */
  public final long expiresAtSeconds;

  public final RenewStatus renewStatus;

  public final String accountToken;

  public final int trialCount;

  public final int totalTrialCount;

  public final boolean newUser;

  /** Bits of {@code mask} select default values for the matching parameters. */
  public UserProfile(String userId, String sessionId, String phone, ModeConfig vipType,
                     long expiresAtSeconds, RenewStatus renewStatus, String accountToken,
                     int trialCount, int totalTrialCount, int mask) {
    // Bit 0 sets userId to null. Bits 1, 2 and 6 give empty strings. Bit 3 gives FREE, bit 4 a
    // zero expiry and bit 5 OFF. Bits 7 and 8 zero the trial counts. For example, mask 0b110 keeps
    // userId but empties sessionId and phone. newUser is always false on this path.
    this(
        (mask & 0b000000001) != 0 ? null : userId,
        (mask & 0b000000010) != 0 ? "" : sessionId,
        (mask & 0b000000100) != 0 ? "" : phone,
        (mask & 0b000001000) != 0 ? ModeConfig.FREE : vipType,
        (mask & 0b000010000) != 0 ? 0L : expiresAtSeconds,
        (mask & 0b000100000) != 0 ? RenewStatus.OFF : renewStatus,
        (mask & 0b001000000) != 0 ? "" : accountToken,
        (mask & 0b010000000) != 0 ? 0 : trialCount,
        (mask & 0b100000000) != 0 ? 0 : totalTrialCount,
        false);
  }

  /**
   * userId may be null because the masked constructor can pass null, and it is the only string not
   * passed to Intrinsics.checkNotNullParameter.
   */
  public UserProfile(String userId,
                     String sessionId,
                     String phone,
                     ModeConfig vipType,
                     long expiresAtSeconds,
                     RenewStatus renewStatus,
                     String accountToken,
                     int trialCount,
                     int totalTrialCount,
                     boolean newUser) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(phone, "phone");
    Intrinsics.checkNotNullParameter(vipType, "vipType");
    Intrinsics.checkNotNullParameter(renewStatus, "renewStatus");
    Intrinsics.checkNotNullParameter(accountToken, "accountToken");
    this.userId = userId;
    this.sessionId = sessionId;
    this.phone = phone;
    this.vipType = vipType;
    this.expiresAtSeconds = expiresAtSeconds;
    this.renewStatus = renewStatus;
    this.accountToken = accountToken;
    this.trialCount = trialCount;
    this.totalTrialCount = totalTrialCount;
    this.newUser = newUser;
  }

  /**
   * 登录状态（是否需要登录）
   *
   * @return 手机号与会话均非空
   */
  public boolean hasCredentials() {
    return !StringsKt.isBlank(phone) && !StringsKt.isBlank(sessionId);
  }

  /**
   * 权益类
   *
   * @return 包含vipType和过期时间
   */
  public UserEntitlement getEntitlement() {
    // Builds a new UserEntitlement on every call. Renewal status and trial counts take no part in
    // it.
    return new UserEntitlement(vipType, expiresAtSeconds);
  }

  @Override
  public boolean equals(Object $this) {
    if ($this == this) {
      return true;
    }
    if (!($this instanceof UserProfile)) {
      return false;
    }
    UserProfile user = (UserProfile) $this;
    // Strings are compared through Intrinsics.areEqual, and enums by reference. Every field must match.
    return Intrinsics.areEqual(userId, user.userId) &&
        Intrinsics.areEqual(sessionId, user.sessionId) &&
        Intrinsics.areEqual(phone, user.phone) &&
        vipType == user.vipType &&
        expiresAtSeconds == user.expiresAtSeconds &&
        renewStatus == user.renewStatus &&
        Intrinsics.areEqual(accountToken, user.accountToken) &&
        trialCount == user.trialCount &&
        totalTrialCount == user.totalTrialCount &&
        newUser == user.newUser;
  }

  @Override
  public int hashCode() {
    // Folds the field hashes in declaration order, counting a null userId as 0. newUser is added
    // last without a further multiply by 31.
    int result = (userId == null ? 0 : userId.hashCode()) * 31;
    result = DimensionHelpers.j(sessionId, result, 31);
    result = DimensionHelpers.j(phone, result, 31);
    result = (vipType.hashCode() + result) * 31;
    result = DimensionHelpers.g(expiresAtSeconds, result, 31);
    result = (renewStatus.hashCode() + result) * 31;
    result = DimensionHelpers.j(accountToken, result, 31);
    result = DimensionHelpers.d(trialCount, result, 31);
    result = DimensionHelpers.d(totalTrialCount, result, 31);
    return Boolean.hashCode(newUser) + result;
  }

  @Override
  public String toString() {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("UserProfile(");
    localStringBuilder.append("userId=").append(userId);
    localStringBuilder.append(", sessionId=").append(sessionId);
    localStringBuilder.append(", phone=").append(phone);
    localStringBuilder.append(", vipType=").append(vipType);
    localStringBuilder.append(", expiresAtSeconds=").append(expiresAtSeconds);
    localStringBuilder.append(", renewStatus=").append(renewStatus);
    localStringBuilder.append(", accountToken=").append(accountToken);
    localStringBuilder.append(", trialCount=").append(trialCount);
    localStringBuilder.append(", totalTrialCount=").append(totalTrialCount);
    localStringBuilder.append(", newUser=").append(newUser);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
}
