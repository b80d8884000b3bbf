/*
 * Parses a base-10 string into an Integer and returns null instead of throwing on empty,
 * sign-only, non-digit or out-of-range input.
 */
package app.format;

import internal.Intrinsics;
import app.common.Coroutines;

public abstract class StringConversionsKt extends ClickAction {
    public static Integer toIntOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Coroutines.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char charAt = str.charAt(0);
        int compare = Intrinsics.compare(charAt, 48);
        int index;
        boolean isNegative;
        // limit is the most negative value allowed: -Integer.MAX_VALUE for a positive result, and
        // Integer.MIN_VALUE after a leading '-'.
        int limit = -2147483647;
        if (compare < 0) {
            index = 1;
            if (length == 1) {
                return null;
            }
            if (charAt != '+') {
                if (charAt != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else {
                isNegative = false;
            }
        } else {
            isNegative = false;
            index = 0;
        }
        // Digits are accumulated as a negative number so that Integer.MIN_VALUE fits.
        int limitBeforeMul = -59652323;
        int result = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Once the first threshold is crossed it is replaced by limit / 10; falling below
            // limit / 10 means that multiplying by 10 would overflow.
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            int multiplied = result * 10;
            // Example: "2147483648" reaches -2147483640 before its last digit is subtracted, and
            // limit + 8 is -2147483639, so this check returns null.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
            index++;
        }
        if (isNegative) {
            return Integer.valueOf(result);
        }
        return Integer.valueOf(-result);
    }
}
