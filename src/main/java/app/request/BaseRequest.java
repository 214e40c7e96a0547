/*
 * Base for loadable requests that keeps their parameters in final fields, each set once by the
 * constructor, while subclasses choose the type code.
 */
package app.request;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.upstream.Loader;

public abstract class BaseRequest implements Loader.Loadable {
    public final StatsDataSource source;
    public final DataSpec policy;
    public final int type;
    public final Format body;
    public final int retryCount;
    public final Object tag;
    public final long startTime;
    public final long endTime;
    public final long sequence;

    public BaseRequest(DataSource dataSource, DataSpec policy, int type, Format body, int retryCount, Object tag, long startTime, long endTime) {
        // The given Source is wrapped in a new LibraryViewModel, so source never holds the
        // caller's object itself.
        this.source = new StatsDataSource(dataSource);
        this.policy = policy;
        this.type = type;
        this.body = body;
        this.retryCount = retryCount;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        // Each constructor call advances the shared static LoadInfo.counter once and keeps the
        // value that getAndIncrement returns.
        this.sequence = LoadEventInfo.getNewId();
    }
}
