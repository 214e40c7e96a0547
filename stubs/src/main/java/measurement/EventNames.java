/*
 * STAND-IN for the analytics SDK's event-name tables (that SDK is not served here): normalize
 * gives the entry of the second table at the place where the first one holds the name, else null.
 * The SDK's tables are not served, so both are empty and every name is left as it is.
 */
package measurement;

public final class EventNames {
    public static final String[] PREFIX_FILTER = {};
    public static final String[] NAME_FILTER = {};

    public static String normalize(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
