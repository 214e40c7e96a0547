/*
 * STAND-IN (shape only) for Glide internals that are not public (GIF drawable state, frame loader,
 * decoder buffers) as ui.drawable.DrawableResource reads them. Nothing in the program builds them.
 * Glide's GIF drawable: its state (private there), stop() and the recycled flag.
 */
package gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class GifDrawableWrapper extends Drawable {
    public final State state = new State();
    public boolean recycled;

    public void stop() {
        state.frameLoader.running = false;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public static final class State {
        public GifState frameLoader;
    }
}
