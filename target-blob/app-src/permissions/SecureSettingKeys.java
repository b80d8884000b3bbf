package permissions;

/**
 * Secure settings that tell whether the system's screen-share protection is on (1). Readers look
 * at the first two only.
 */
public final class SecureSettingKeys {
    public static final String[] keys = {"screen_share_protection_on", "screen_share_protection", "screen_share_protection_enabled"};

    private SecureSettingKeys() {
    }
}
