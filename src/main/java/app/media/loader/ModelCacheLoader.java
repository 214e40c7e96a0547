/*
 * Resolves each model to one shared cached instance, then returns a load result pairing that model
 * with a fetcher built with the TIMEOUT option value. buildLoadData looks the model up through
 * the model cache, and stores the model when nothing was cached. handles accepts every
 * model.
 */
package app.media.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

public final class ModelCacheLoader implements ModelLoader {

    /**
     * Option looked up in a() and unboxed to an int that is passed to the fetcher.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache modelCache;

    public ModelCacheLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i2, int i3, Options options) {
        GlideUrl model = (GlideUrl) obj;
        ModelCache holder = this.modelCache;
        if (holder != null) {
            // get looks the model up under a pooled key for size 0 x 0 and returns the key to
            // the pool.
            Object cached = holder.get(model, 0, 0);
            GlideUrl model3 = (GlideUrl) cached;
            if (model3 == null) {
                holder.put(model, 0, 0, model);
            } else {
                model = model3;
            }
        }
        // With no cache, the incoming model is used unchanged.
        return new ModelLoader.LoadData(model, new HttpUrlFetcher(model, ((Integer) options.get(TIMEOUT)).intValue()));
    }

    @Override
    public final boolean handles(Object obj) {
        GlideUrl model = (GlideUrl) obj;
        return true;
    }

}
