/*
 * STAND-IN (shape only) for Glide internals that are not public (GIF drawable state, frame loader,
 * decoder buffers) as ui.drawable.DrawableResource reads them. Nothing in the program builds them.
 * Glide's standard GIF decoder: its buffers (private there). provider is the merged bitmap
 * provider: primary the bitmap pool, secondary the array pool.
 */
package decoder;

import android.graphics.Bitmap;

import app.ui3.TypedWrapper;

import java.nio.ByteBuffer;

public final class FrameDecoder {
    public Object header;
    public ByteBuffer rawData;
    public byte[] pixels;
    public int[] scratch;
    public byte[] block;
    public Bitmap previousImage;
    public Boolean firstFrameTransparent;
    public TypedWrapper provider;
}
