/*
 * String helpers for null-aware case-insensitive equality, region and prefix matching with an
 * optional ignore-case flag, and replacing every occurrence of a substring. The prefix checks use
 * String's own case-sensitive methods and fall back to regionMatchesImpl only when case is
 * ignored.
 */
package app.format;

import internal.Intrinsics;

public abstract class StringOpsKt extends StringConversionsKt {
    public static boolean equalsIgnoreCaseNullable(String str, String other) {
        if (str == null) {
            // Two nulls count as equal, and a null never equals a non-null string.
            return other == null;
        }
        return str.equalsIgnoreCase(other);
    }

    public static final boolean regionMatchesImpl(int thisOffset, int otherOffset, int length, String str, String other, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        if (!ignoreCase) {
            return str.regionMatches(thisOffset, other, otherOffset, length);
        }
        return str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String replaceAllOccurrences(String str, String oldValue, String newValue) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int index = StringUtils.indexOf(str, oldValue, 0, false);
        if (index < 0) {
            return str;
        }
        int length = oldValue.length();
        // An empty search string still has to advance by one character.
        int step = 1;
        if (length >= 1) {
            step = length;
        }
        // The length after one replacement only sizes the builder's first buffer; a negative value
        // means the int sum overflowed.
        int resultLength = (str.length() - length) + newValue.length();
        if (resultLength < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(resultLength);
        int lastEnd = 0;
        // Example: "aXbX" with "X" replaced by "YY" appends "aYY", resumes the search at 2,
        // appends "bYY", finds nothing from 4, then appends the empty tail, giving "aYYbYY".
        do {
            sb = sb.append(str, lastEnd, index).append(newValue);
            lastEnd = index + length;
            // With an empty oldValue, a match at the end of the string ends the loop, because no
            // search can start beyond it.
            if (index >= str.length()) {
                break;
            }
            index = StringUtils.indexOf(str, oldValue, index + step, false);
        } while (index > 0);
        String result = sb.append(str, lastEnd, str.length()).toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static boolean startsWithAt(String str, String prefix, int startIndex, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (!ignoreCase) {
            return str.startsWith(prefix, startIndex);
        }
        return regionMatchesImpl(startIndex, 0, prefix.length(), str, prefix, ignoreCase);
    }

    public static boolean startsWithPrefix(String str, String prefix, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        if (!ignoreCase) {
            return str.startsWith(prefix);
        }
        return regionMatchesImpl(0, 0, prefix.length(), str, prefix, ignoreCase);
    }
}
