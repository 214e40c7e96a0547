package app.image.decode;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 */
public interface ResourceDecoder {

  /**
   * Returns <code>true</code> if this decoder can decode the given source.
   *
   * @param source The source of the data.
   * @param options The set of options to apply when decoding.
   */
  boolean handles(Object source, Options options) throws IOException;

  /**
   * Decodes a resource from the given source using the given width and height.
   *
   * @param source The source of the data.
   * @param width The target width in pixels.
   * @param height The target height in pixels.
   * @param options The set of options to apply when decoding.
   */
  Resource decode(Object source, int width, int height, Options options) throws IOException;
}
