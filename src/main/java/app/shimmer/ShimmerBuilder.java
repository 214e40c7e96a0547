/*
 * Builds a ShimmerConfig held by ConfigBuilder, with behavior chosen by type. Type 1 lets the base
 * class read attributes first, then reads a highlight color at index 2, keeping only its RGB, and
 * a base color at index 12. Any other type sets alphaShimmer when the builder is constructed and
 * leaves attribute reading entirely to the base class.
 */
package app.shimmer;

import app.effect.ConfigBuilder;

import android.content.res.TypedArray;

/**
 * Used for building Shimmer effects.
 */
public final class ShimmerBuilder extends ConfigBuilder {
  public final int type;

  public ShimmerBuilder(int type) {
    super(6);
    this.type = type;
    switch (type) {
      case 1:
        break;
      default:
        ((ShimmerConfig) config).alphaShimmer = true;
    }
  }

  @Override
  public ConfigBuilder consumeAttributes(TypedArray a) {
    switch (type) {
      case 1:
        // The base class runs first, so the reads below override what it set.
        super.consumeAttributes(a);
        ShimmerConfig shimmer = (ShimmerConfig) config;
        if (a.hasValue(2)) {
          // The fallback is the current color. Example: a current 0x80FFFFFF and an attribute
          // 0xFF336699 give 0x80336699 below.
          int c = a.getColor(2, shimmer.highlightColor);
          // Keep the current alpha, take only the RGB part of the attribute.
          shimmer.highlightColor = (shimmer.highlightColor & 0xff000000) | (c & 0x00ffffff);
        }
        if (a.hasValue(12)) {
          // Unlike highlightColor, the whole value is replaced, alpha included.
          shimmer.baseColor = a.getColor(12, shimmer.baseColor);
        }
        return this;
      default:
        return super.consumeAttributes(a);
    }
  }

  @Override
  public final ConfigBuilder getThis() {
    switch (type) {
      case 1:
        break;
      default:
        break;
    }
    return this;
  }
}
