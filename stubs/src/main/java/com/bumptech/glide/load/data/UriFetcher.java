/*
 * STAND-IN (shape only) for Glide's local-Uri fetchers (stream, file descriptor and asset file
 * descriptor, merged by R8; kind picks one); settings.MultiPurposeHandler names it and no app code
 * builds one.
 */
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class UriFetcher implements DataFetcher {
    public UriFetcher(ContentResolver contentResolver, Uri uri, int kind) {
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return Object.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
