/*
 * Lookups still waiting for their result, keyed by the task source that will complete them.
 */
package lookup;

import java.util.HashMap;
import java.util.Map;

public final class PendingLookups {
    public final Map<Object, Object> pending = new HashMap<>();
}
