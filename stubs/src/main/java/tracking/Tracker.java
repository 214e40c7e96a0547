/*
 * STAND-IN (shape only) for the analytics SDK's handle of a registered connector listener (that
 * SDK is not served here): the client that app.analytics.AnalyticsEventForwarder sends to.
 */
package tracking;

import client.EventClient;

public final class Tracker {
    public final EventClient client;

    public Tracker(EventClient client) {
        this.client = client;
    }
}
