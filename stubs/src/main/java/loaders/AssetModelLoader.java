/*
 * STAND-IN (shape only) for Glide's asset Uri loader (merged by R8; kind picks the variant);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package loaders;

import android.content.res.AssetManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class AssetModelLoader implements ModelLoader {
    public AssetModelLoader(int kind, AssetManager assetManager, EventListener fetcherFactory) {
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }
}
