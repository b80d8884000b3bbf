package app.dispatch;

import android.view.View;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * App-level helpers shared by the generated hashCode()/toString() methods and the view code; the
 * callers reach the same helper under several names.
 */
public final class DimensionHelpers {

    // Hash steps: the field's hash is added to the running result, which is then multiplied by
    // the factor. Booleans take (result, factor, value).

    public static int hashString(String value, int result, int factor) {
        return (Objects.hashCode(value) + result) * factor;
    }

    public static int combineString(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int mixString(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int mixHash(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int combineHash(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int j(String value, int result, int factor) {
        return hashString(value, result, factor);
    }

    public static int hashInt(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int combineInt(int value, int result, int factor) {
        return hashInt(value, result, factor);
    }

    public static int mixInt(int value, int result, int factor) {
        return hashInt(value, result, factor);
    }

    public static int d(int value, int result, int factor) {
        return hashInt(value, result, factor);
    }

    public static int hashLong(long value, int result, int factor) {
        return (Long.hashCode(value) + result) * factor;
    }

    public static int combineLong(long value, int result, int factor) {
        return hashLong(value, result, factor);
    }

    public static int mixLong(long value, int result, int factor) {
        return hashLong(value, result, factor);
    }

    public static int g(long value, int result, int factor) {
        return hashLong(value, result, factor);
    }

    public static int hashBoolean(int result, int factor, boolean value) {
        return (Boolean.hashCode(value) + result) * factor;
    }

    public static int combineBoolean(int result, int factor, boolean value) {
        return hashBoolean(result, factor, value);
    }

    public static int mixBoolean(int result, int factor, boolean value) {
        return hashBoolean(result, factor, value);
    }

    // dp of a view's context, truncated like UiComponents.dpToPx; message names the context read
    // for the null check.

    public static int dpToPx(View view, String message, int dp) {
        Intrinsics.checkNotNullExpressionValue(view.getContext(), message);
        return (int) (dp * view.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dp(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpOf(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpOfView(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpForView(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpForLayout(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpToPxFromLayout(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpToPxFromView(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dpToPxRounded(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int layoutDp(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int viewDp(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int viewDpToPx(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dimen(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    public static int dimenAlt(View view, String message, int dp) {
        return dpToPx(view, message, dp);
    }

    // Text: a count between a prefix and a suffix, plain concatenation, and toString() builders.

    public static String concat(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }

    public static String formatCount(int count, String prefix, String suffix) {
        return concat(count, prefix, suffix);
    }

    public static String concatCount(int count, String prefix, String suffix) {
        return concat(count, prefix, suffix);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return newBuilder(a, b, c, d, e);
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return newBuilder(a, b, c, d, e);
    }
}
