/*
 * Request whose type code is always 1 and which adds a duration in milliseconds.
 */
package app.request;

import events.EpisodeFavoriteChanged;

import datasource.MenuItem2;
import datasource.Source;

public abstract class TimedRequest extends BaseRequest {
    public final long durationMs;

    public TimedRequest(Source dataSource, MenuItem2 policy, EpisodeFavoriteChanged body, int retryCount, Object tag, long startTime, long endTime, long durationMs) {
        super(dataSource, policy, 1, body, retryCount, tag, startTime, endTime);
        // Fails fast on a null body.
        body.getClass();
        this.durationMs = durationMs;
    }
}
