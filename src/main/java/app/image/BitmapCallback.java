/* Receives a bitmap read from the cache (null when there is none). */
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
