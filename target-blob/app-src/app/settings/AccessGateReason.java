package app.settings;

/**
 * Why a feature is blocked: login is needed, or a membership is needed.
 */
public enum AccessGateReason {

  /** 登录 */
  LOGIN_REQUIRED,

  /** vip会员订阅 */
  MEMBERSHIP_REQUIRED
}
