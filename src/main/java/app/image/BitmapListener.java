/* Receives a bitmap once its download has finished (null when it failed). */
package app.image;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}
