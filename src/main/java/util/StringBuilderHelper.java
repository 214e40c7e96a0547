/*
 * String joining helpers.
 */
package util;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Logs prefix + value at debug level under tag. */
    public static void logValue(int value, String prefix, String tag) {
        android.util.Log.d(tag, prefix + value);
    }
}
