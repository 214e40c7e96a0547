/*
 * STAND-IN (shape only) for Glide's Uri loader over a local-Uri fetcher factory;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package loaders;

import app.image.decode.ImageDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class ResourceLoader implements ModelLoader {
    public ResourceLoader(ImageDecoder fetcherFactory) {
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
