/*
 * Reader stepped with next() that reports a size and an offset, and EMPTY is one shared instance.
 */
package app.request;

public interface ChunkReader {
   EmptyChunkReader EMPTY = new EmptyChunkReader();

   long getSize();

   long getOffset();

   boolean next();
}
