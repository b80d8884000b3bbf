package com.evdador.android.diagnostics;

import app.ui.builders.HexFormat;

import internal.Intrinsics;

import app.sequence.CardDeck;
import app.sequence.ClickAction;
import app.sequence.LimitedSequence;
import app.sequence.TransformSequence;

import app.coroutines.context.ContextFoldOp;

import app.format.Charsets;
import app.format.StringUtils;

import lambdas.ValueSupplier;

public abstract class TrackerFailureReportKt {
    /**
     * Trims whitespace, replaces blank input with "unknown", then caps the UTF-8 size at i bytes.
     * For example, "  " becomes "unknown".
     */
    public static final String trimToLimit(String str, int i) {
        String trim = StringUtils.trim(str).toString();
        return truncateToBytes(StringUtils.isBlank(trim) ? "unknown" : trim, i);
    }

    /**
     * Takes at most four elements from the sequence built on th, maps and filters them, joins them
     * with newlines and caps the result at 12288 UTF-8 bytes. Returns null rather than a blank
     * string.
     */
    public static final String describeThrowable(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        HexFormat next = new HexFormat(0);
        LimitedSequence limited = ClickAction.take(new TransformSequence(new ValueSupplier(3, th), next, 0), 4);
        ContextFoldOp mapper = new ContextFoldOp(2);
        TransformSequence transformSequence = new TransformSequence(limited, mapper, 1);
        HexFormat predicate = new HexFormat(8);
        String truncated = truncateToBytes(ClickAction.joinToString(new CardDeck(transformSequence, false, predicate), "\n"), 12288);
        if (!StringUtils.isBlank(truncated)) {
            return truncated;
        }
        return null;
    }

    // Cuts at code point boundaries so that the UTF-8 form fits within the byte limit.
    public static final String truncateToBytes(String str, int i) {
        // Text already within the limit is returned unchanged, including the empty string.
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        if (bytes.length <= i) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        int i3 = 0;
        while (i3 < str.length()) {
            int codePointAt = str.codePointAt(i3);
            char[] chars = Character.toChars(codePointAt);
            Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
            byte[] bytes2 = new String(chars).getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
            i2 += bytes2.length;
            // Stops before the first code point that would overflow, so a multi-byte character is
            // never split. With a limit of 4, "a中b" becomes "a中" (1 + 3 bytes).
            if (i2 > i) {
                break;
            }
            sb.appendCodePoint(codePointAt);
            i3 += Character.charCount(codePointAt);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
