package app.format;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF_8;
    public static volatile Charset cachedUtf16;
    public static volatile Charset cachedUtf16Be;

    static {
        Charset forName = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName, "forName(...)");
        UTF_8 = forName;
        // These lookups keep no result; they only make class initialization fail if a charset is
        // unsupported. The two cached fields start out null.
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16BE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16LE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("US-ASCII"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
