/*
 * Declares a single operation that writes an arbitrary object to a File under the given Options
 * and reports a boolean result.
 */
package app.image.decode;

import java.io.File;

public interface FileEncoder {
  /**
   * Writes the given data to the output file.
   *
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The set of options to apply when encoding.
   */
  boolean encode(Object data, File file, Options options);
}
