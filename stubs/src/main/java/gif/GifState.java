/*
 * STAND-IN (shape only) for Glide internals that are not public (GIF drawable state, frame loader,
 * decoder buffers) as ui.drawable.DrawableResource reads them. Nothing in the program builds them.
 * Glide's GIF frame loader (package-private there): its callbacks, first frame, loaders and decoder.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import decoder.FrameDecoder;

import java.util.ArrayList;
import java.util.List;

public final class GifState {
    public final List<Object> callbacks = new ArrayList<>();
    public Bitmap firstFrame;
    public BitmapPool bitmapPool;
    public boolean running;
    public boolean cleared;
    public GifFrameLoader current;
    public GifFrameLoader next;
    public GifFrameLoader pending;
    public RequestManager requestManager;
    public FrameDecoder decoder;
    public int frameSize;
}
