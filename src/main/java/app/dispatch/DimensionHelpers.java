package app.dispatch;

/**
 * App-level helpers that the generated hashCode() methods and view code call: each hash step adds
 * a field's hash to the running result and multiplies by the factor.
 */
public final class DimensionHelpers {

    public static int d(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int g(long value, int result, int factor) {
        return (Long.hashCode(value) + result) * factor;
    }

    public static int j(String value, int result, int factor) {
        return (value.hashCode() + result) * factor;
    }
}
