/*
 * STAND-IN (shape only) for Glide's asset-path fetchers (stream and file descriptor, merged by R8;
 * kind picks one); settings.MultiPurposeHandler names it and no app code builds one.
 */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class AssetFetcher implements DataFetcher {
    public AssetFetcher(AssetManager assetManager, String path, int kind) {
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
