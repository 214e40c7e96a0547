/*
 * The ChunkReader with nothing to read: next() is always false and there is no current chunk.
 */
package app.request;

import java.util.NoSuchElementException;

public final class EmptyChunkReader implements ChunkReader {
    @Override
    public long getSize() {
        throw new NoSuchElementException();
    }

    @Override
    public long getOffset() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }
}
