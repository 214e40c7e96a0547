/*
 * STAND-IN for the analytics SDK's list of event names that are not forwarded (that SDK is not
 * served here, nor is its list): empty, so no name is held back.
 */
package app.analytics;

import filter.EventNameFilter;

import java.util.Collections;

public final class EventFilters {
    public static final EventNameFilter excluded = new EventNameFilter(Collections.emptySet());
}
