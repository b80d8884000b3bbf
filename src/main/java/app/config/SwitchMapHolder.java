/*
 * Maps AccessGateReason ordinals to switch case numbers in a static table. Ordinal 0 maps to case
 * 1 and ordinal 1 to case 2; any further ordinals stay 0.
 */
package app.config;

import app.settings.AccessGateReason;
import account.AccountStatus;

// Ordinal lookup tables used by switches over account enums.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$account$AccessGateReason;

    static {
        // Sized from values(), so the table's length follows the enum's constant count.
        int[] is = new int[AccessGateReason.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] is1 = new int[AccountStatus.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$account$AccessGateReason = is;
    }
}
