/*
 * STAND-IN (shape only) for the analytics SDK's event listener (that SDK is not served here),
 * which app.analytics.AnalyticsEventForwarder implements.
 */
package measurement;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
