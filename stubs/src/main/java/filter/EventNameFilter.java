/*
 * STAND-IN for the analytics SDK's set of event names (that SDK is not served here).
 */
package filter;

import java.util.Set;

public final class EventNameFilter {
    private final Set<String> names;

    public EventNameFilter(Set<String> names) {
        this.names = names;
    }

    public boolean contains(String name) {
        return names.contains(name);
    }
}
