/*
 * Turns a content Uri into a load result keyed by that Uri, whose MediaStoreFetcher gets the
 * application context, both delegate loaders, the requested size, options and target data class.
 * handles limits this loader to API 29 and above, and to media-store Uris (MediaStoreUtil).
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;

public final class MediaStoreUriLoader implements ModelLoader {

    public final Class dataClass;
    public final ModelLoader fileLoader;
    public final Context appContext;
    public final ModelLoader urlLoader;

    public MediaStoreUriLoader(Context context, ModelLoader modelLoader, ModelLoader modelLoader2, Class cls) {
        // Keeping the application context keeps the loader from holding onto an Activity.
        this.appContext = context.getApplicationContext();
        this.urlLoader = modelLoader;
        this.fileLoader = modelLoader2;
        this.dataClass = cls;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int i2, int i3, Options options) {
        Uri uri = (Uri) model;
        ObjectKey objectKey = new ObjectKey(uri);
        Object state = MediaStoreFetcher.sharedState;
        return new ModelLoader.LoadData(objectKey, new MediaStoreFetcher(this.appContext, this.urlLoader, this.fileLoader, uri, i2, i3, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

}
