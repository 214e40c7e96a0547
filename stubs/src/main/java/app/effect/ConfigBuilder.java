/*
 * STAND-IN (shape only) for the builder base of the served Shimmer library
 * (com.facebook.shimmer.Shimmer.Builder): its config field and consumeAttributes(TypedArray) are
 * package-private there, so app.shimmer.ShimmerBuilder can't extend it. It holds the config that
 * the subclass writes and reads no attribute itself; the int is R8's merged builder kind.
 */
package app.effect;

import android.content.res.TypedArray;

import app.shimmer.ShimmerConfig;

public abstract class ConfigBuilder {
    public final Object config = new ShimmerConfig();

    public ConfigBuilder(int kind) {
    }

    public ConfigBuilder consumeAttributes(TypedArray a) {
        return this;
    }

    public abstract ConfigBuilder getThis();
}
