/*
 * Declares how image headers are inspected. The image type can come from a ByteBuffer or from an
 * InputStream. The orientation is read from a stream with the help of a BytePool. Every method may
 * throw IOException when reading fails.
 */
package app.image.decode;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Parses information about the orientation and type of an image header.
 */
public interface ImageHeaderParser {

  /**
   * The type of image data embedded in the header.
   */
  ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

  /**
   * The orientation of the image header.
   */
  int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

  /**
   * Stream counterpart of getTypeFromBuffer; unlike getOrientation, it takes no BytePool.
   */
  ImageType getTypeFromStream(InputStream is) throws IOException;
}
