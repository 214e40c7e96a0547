/*
 * STAND-IN (shape only) for Glide's model-loader factory; settings.MultiPurposeHandler names it and
 * no app code builds one.
 */
package loaders;

import com.bumptech.glide.load.model.ModelLoader;

public interface LoaderFactory {
    ModelLoader build(ModelKey modelKey);
}
