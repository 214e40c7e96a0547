/*
 * Turns a content Uri into a load result keyed by that Uri, whose MediaStoreFetcher gets the
 * application context, both delegate loaders, the requested size, options and target data class.
 * b() limits this loader to API 29 and above, and to Uris that com.bumptech.glide.c_2.w accepts.
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.image.decode.g_2;

import s3.o_2;
import s3.p_2;

public final class MediaStoreUriLoader implements p_2 {

    public final Class dataClass;
    public final p_2 fileLoader;
    public final Context appContext;
    public final p_2 urlLoader;

    public MediaStoreUriLoader(Context context, p_2 modelLoader, p_2 modelLoader2, Class cls) {
        // Keeping the application context keeps the loader from holding onto an Activity.
        this.appContext = context.getApplicationContext();
        this.urlLoader = modelLoader;
        this.fileLoader = modelLoader2;
        this.dataClass = cls;
    }

    @Override
    public final o_2 a(Object model, int i2, int i3, g_2 options) {
        Uri uri = (Uri) model;
        H3.b_2 objectKey = new H3.b_2(uri);
        Object state = MediaStoreFetcher.sharedState;
        return new o_2(objectKey, new MediaStoreFetcher(this.appContext, this.urlLoader, this.fileLoader, uri, i2, i3, options, this.dataClass));
    }

    @Override
    public final boolean b(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && com.bumptech.glide.c_2.w(uri);
    }

}
