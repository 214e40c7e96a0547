/*
 * Base for loadable requests that keeps their parameters in final fields, each set once by the
 * constructor, while subclasses choose the type code.
 */
package app.request;

import events.EpisodeFavoriteChanged;

import datasource.LibraryViewModel;
import datasource.MenuItem2;
import datasource.Source;

import loading.LoadInfo;

import tasks.Loadable;

public abstract class BaseRequest implements Loadable {
    public final LibraryViewModel source;
    public final MenuItem2 policy;
    public final int type;
    public final EpisodeFavoriteChanged body;
    public final int retryCount;
    public final Object tag;
    public final long startTime;
    public final long endTime;
    public final long sequence;

    public BaseRequest(Source dataSource, MenuItem2 policy, int type, EpisodeFavoriteChanged body, int retryCount, Object tag, long startTime, long endTime) {
        // The given Source is wrapped in a new LibraryViewModel, so source never holds the
        // caller's object itself.
        this.source = new LibraryViewModel(dataSource);
        this.policy = policy;
        this.type = type;
        this.body = body;
        this.retryCount = retryCount;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        // Each constructor call advances the shared static LoadInfo.counter once and keeps the
        // value that getAndIncrement returns.
        this.sequence = LoadInfo.counter.getAndIncrement();
    }
}
