/*
 * Wraps a Drawable as a cache resource, and type picks one of two behaviours. Type 0 treats it as
 * an ordinary drawable; any other type treats it as a GifDrawableWrapper whose frame-loading state
 * lives in a GifState. Each method reads type every time it is called. getResourceClass and
 * getSize report the class and byte cost, get hands each caller its own copy, initialize prepares
 * the first bitmap for drawing, and recycle takes apart the GIF frame loaders and decoder buffers.
 * initialize tests for 1 where the other methods test for 0, so the two type checks do not line
 * up.
 */
package ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ui3.TypedWrapper;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.RequestManager;

import decoder.FrameDecoder;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import gif.GifDrawableWrapper;
import gif.GifFrameLoader;
import gif.GifState;

import com.bumptech.glide.util.Preconditions;

/**
 * Resource wrapper for drawables: type 0 is a plain drawable, any other type is an animated GIF drawable.
 */
public final class DrawableResource implements Resource, Initializable {
    /**
     * Fixed in the constructor. Any value other than 0 means the drawable is assumed to be a
     * GifDrawableWrapper, and the casts in getSize and recycle throw ClassCastException if it is
     * not.
     */
    public final int type;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noOp() {}

    @Override
    public Class getResourceClass() {
        switch (this.type) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawableWrapper.class;
        }
    }

    @Override
    public Drawable get() {
        // Each caller gets a new Drawable built from the shared constant state, so bounds or alpha
        // set by one view do not reach another. A drawable with no constant state is returned as
        // the same shared instance.
        Drawable drawable2 = this.drawable;
        Drawable.ConstantState constantState = drawable2.getConstantState();
        return constantState == null ? drawable2 : constantState.newDrawable();
    }

    @Override
    public int getSize() {
        switch (this.type) {
            case 0:
                Drawable drawable = this.drawable;
                // Counts 4 bytes per pixel of the intrinsic size, so 100 x 50 gives 20000. A
                // drawable with no intrinsic size reports -1: -1 x -1 x 4 gives 4, and a single -1
                // dimension gives a negative product that Math.max raises to 1. The reported size
                // is therefore never below 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            default:
                GifState gifState = (GifState) ((GifDrawableWrapper) this.drawable).state.frameLoader;
                FrameDecoder frameDecoder = gifState.decoder;
                // The GIF cost adds the source bytes up to the buffer limit, one byte per entry of
                // the byte pixel array, four bytes per int of the scratch array, and the GifState
                // frame size.
                return frameDecoder.rawData.limit() + frameDecoder.pixels.length + (frameDecoder.scratch.length * 4) + gifState.frameSize;
        }
    }

    @Override
    public void recycle() {
        switch (this.type) {
            case 0:
                // A plain drawable has nothing to release here; all teardown belongs to the GIF
                // branch.
                break;
            default:
                GifDrawableWrapper gifDrawableWrapper = (GifDrawableWrapper) this.drawable;
                // The wrapper is stopped and marked recycled before its GifState is taken apart
                // below.
                gifDrawableWrapper.stop();
                gifDrawableWrapper.recycled = true;
                GifState gifState = (GifState) gifDrawableWrapper.state.frameLoader;
                gifState.callbacks.clear();
                Bitmap bitmap = gifState.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool and the field is set to null,
                    // so a second recycle does not put the same bitmap into the pool twice.
                    gifState.bitmapPool.put(bitmap);
                    gifState.firstFrame = null;
                }
                gifState.running = false;
                GifFrameLoader gifFrameLoader = gifState.current;
                RequestManager requestManager = gifState.requestManager;
                // The current, next and pending loaders are each cleared through the same
                // RequestManager and then set to null, so a repeated recycle skips them.
                if (gifFrameLoader != null) {
                    requestManager.clear(gifFrameLoader);
                    gifState.current = null;
                }
                GifFrameLoader gifFrameLoader2 = gifState.next;
                if (gifFrameLoader2 != null) {
                    requestManager.clear(gifFrameLoader2);
                    gifState.next = null;
                }
                GifFrameLoader gifFrameLoader3 = gifState.pending;
                if (gifFrameLoader3 != null) {
                    requestManager.clear(gifFrameLoader3);
                    gifState.pending = null;
                }
                FrameDecoder frameDecoder = gifState.decoder;
                frameDecoder.header = null;
                byte[] pixels = frameDecoder.pixels;
                TypedWrapper typedWrapper = frameDecoder.provider;
                // Decoder buffers go back to the provider: byte and int arrays to its secondary (the array pool),
                // the previous frame bitmap to its primary (the bitmap pool). Each is null-checked, so a buffer that
                // was never allocated is skipped.
                if (pixels != null) {
                    ((ArrayPool) typedWrapper.secondary).put(pixels);
                }
                int[] scratch = frameDecoder.scratch;
                if (scratch != null) {
                    ((ArrayPool) typedWrapper.secondary).put(scratch);
                }
                Bitmap previousImage = frameDecoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) typedWrapper.primary).put(previousImage);
                }
                frameDecoder.previousImage = null;
                frameDecoder.rawData = null;
                frameDecoder.firstFrameTransparent = null;
                byte[] block = frameDecoder.block;
                if (block != null) {
                    ((ArrayPool) typedWrapper.secondary).put(block);
                }
                // Set only after every loader and buffer above has been handed back.
                gifState.cleared = true;
                break;
        }
    }

    @Override
    public void initialize() {
        // Only exactly 1 takes the first case. Every other type, including 0, goes to the default
        // branch, which checks the drawable's real class before preparing a bitmap.
        switch (this.type) {
            case 1:
                ((GifState) ((GifDrawableWrapper) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                break;
            default:
                Drawable drawable = this.drawable;
                // A drawable that is neither a BitmapDrawable nor a GifDrawableWrapper is left
                // untouched.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifDrawableWrapper) {
                    ((GifState) ((GifDrawableWrapper) drawable).state.frameLoader).firstFrame.prepareToDraw();
                }
                break;
        }
    }
}
