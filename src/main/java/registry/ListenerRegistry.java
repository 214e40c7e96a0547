/*
 * Task sources still registered for a result, guarded by lock.
 */
package registry;

import java.util.HashSet;
import java.util.Set;

public final class ListenerRegistry {
    public final Object lock = new Object();
    public final Set<Object> sources = new HashSet<>();
}
