/*
 * STAND-IN (shape only) for the base of Glide's media-store Uri loader factories
 * (QMediaStoreUriLoader.Factory), which is package-private in the served Glide, so
 * app.media.loader.BoundServiceConnector can't extend it: the constructor it calls, nothing more.
 */
package U;

import android.content.Context;

public abstract class c_2 {
    public c_2(Context context, Class dataClass) {
    }
}
