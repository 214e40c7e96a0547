package app.image.decode;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming decoded resources.
 */
public interface ResourceTransformation extends CacheKey {
  /**
   * Returns a transformed resource from the original resource for the given output width and height.
   *
   * @param context A context.
   * @param resource The resource to be transformed.
   * @param outWidth The output width in pixels.
   * @param outHeight The output height in pixels.
   */
  Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
