/*
 * Short labels built from a prefix and a number, such as "EP.3".
 */
package text;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
