/*
 * STAND-IN (shape only) for a merged library holder: Dagger's instance factory (its instance) and
 * Glide's model cache (a size); settings.MultiPurposeHandler names it and no app code builds one.
 */
package core;

import com.bumptech.glide.load.model.ModelCache;

public class DependencyContainer extends ModelCache {
    public Object instance;

    public DependencyContainer(int size) {
        super(size);
    }

    public DependencyContainer(Object instance) {
        this.instance = instance;
    }
}
