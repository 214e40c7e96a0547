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
}
