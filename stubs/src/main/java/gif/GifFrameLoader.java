/*
 * STAND-IN (shape only) for Glide internals that are not public (GIF drawable state, frame loader,
 * decoder buffers) as ui.drawable.DrawableResource reads them. Nothing in the program builds them.
 * Glide's target for one GIF frame (package-private there).
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GifFrameLoader extends CustomTarget<Bitmap> {
    public Bitmap resource;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.resource = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        resource = null;
    }
}
