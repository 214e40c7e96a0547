/*
 * Index look-ups that tolerate a position outside the list.
 */
package app.collections;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The element at position, or null when the position is outside the list (e.g. -1). */
    public static Object getOrNull(int position, List list) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }
}
