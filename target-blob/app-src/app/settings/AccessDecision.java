package app.settings;

/**
 * There is only one decision. checkAccess reports allowed access by returning null.
 */
public enum AccessDecision {

  LOGIN_REQUIRED,
}
