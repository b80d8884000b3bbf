package permissions;

/**
 * A system setting that affects tracking: the overlay permission and the screen-share protection.
 */
public enum PermissionItem {
    OVERLAY_PERMISSION,
    SCREEN_SHARE_PROTECTION
}
