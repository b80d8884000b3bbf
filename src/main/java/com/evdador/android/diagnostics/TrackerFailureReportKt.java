package com.evdador.android.diagnostics;

import app.ui.builders.HexFormat;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import app.format.Charsets;

import kotlin.text.StringsKt;

public abstract class TrackerFailureReportKt {
    /**
     * Trims whitespace, replaces blank input with "unknown", then caps the UTF-8 size at i bytes.
     * For example, "  " becomes "unknown".
     */
    public static final String truncate(String str, int i) {
        String trim = StringsKt.trim(str).toString();
        return truncateToBytes(StringsKt.isBlank(trim) ? "unknown" : trim, i);
    }

    /**
     * Takes at most four elements from the sequence built on th, maps and filters them, joins them
     * with newlines and caps the result at 12288 UTF-8 bytes. Returns null rather than a blank
     * string.
     */
    public static final String stackTraceSummary(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        // The cause chain, as HexFormat kind 0 steps it: null ends it.
        HexFormat next = new HexFormat(0);
        Sequence<Throwable> limited = SequencesKt.take(SequencesKt.generateSequence(th, next), 4);
        // Each throwable as its class and message, then its frames in the app's packages (those
        // HexFormat kind 1 picks); no file holds ContextFoldOp kind 2.
        Function1<Throwable, String> mapper = t -> Stream.concat(Stream.of(t.toString()), Arrays.stream(t.getStackTrace())
                .filter(e -> e.getClassName().startsWith("com.evdador.android.")).map(e -> "\tat " + e)).collect(Collectors.joining("\n"));
        TransformingSequence transformSequence = new TransformingSequence(limited, mapper);
        HexFormat predicate = new HexFormat(8);
        String truncated = truncateToBytes(SequencesKt.joinToString(new FilteringSequence(transformSequence, false, predicate), "\n", "", "", -1, "...", null), 12288);
        if (!StringsKt.isBlank(truncated)) {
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
