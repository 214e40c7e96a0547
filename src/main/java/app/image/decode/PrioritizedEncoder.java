/*
 * Adds a per-Options priority to the FileEncoder contract.
 */
package app.image.decode;

/**
 * A {@link FileEncoder} that reports a priority for the given options.
 */
public interface PrioritizedEncoder extends FileEncoder {
  int getPriority(Options options);
}
