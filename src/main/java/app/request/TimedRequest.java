/*
 * Request whose type code is always 1 and which adds a duration in milliseconds.
 */
package app.request;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

public abstract class TimedRequest extends BaseRequest {
    public final long durationMs;

    public TimedRequest(DataSource dataSource, DataSpec policy, Format body, int retryCount, Object tag, long startTime, long endTime, long durationMs) {
        super(dataSource, policy, 1, body, retryCount, tag, startTime, endTime);
        // Fails fast on a null body.
        body.getClass();
        this.durationMs = durationMs;
    }
}
