/*
 * STAND-IN (shape only) for Glide's media-store Uri fetcher (QMediaStoreUriLoader's fetcher),
 * which is package-private in the served Glide, so app.media.loader.MediaStoreUriLoader can't
 * build it. It doesn't look the Uri up as a file: it hands every Uri to the Uri loader and relays
 * that loader's fetcher. sharedState is the static that R8 left where it inlined the fetcher's
 * set-up.
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.FileNotFoundException;

public final class MediaStoreFetcher implements DataFetcher {
    public static Object sharedState;

    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    public volatile DataFetcher delegate;

    public MediaStoreFetcher(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Uri uri,
            int width, int height, Options options, Class dataClass) {
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        ModelLoader.LoadData data = uriLoader.buildLoadData(uri, width, height, options);
        if (data == null) {
            callback.onLoadFailed(new FileNotFoundException(String.valueOf(uri)));
            return;
        }
        delegate = data.fetcher;
        delegate.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        if (delegate != null) {
            delegate.cleanup();
        }
    }

    @Override
    public void cancel() {
        if (delegate != null) {
            delegate.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return dataClass;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
