/*
 * Loads the icon of a promoted app (kind 7): from the icon store directory when cached, else
 * downloaded on a background thread, saved to the store and handed to the listener on the main
 * thread. Returns the cached bitmap, or null when it has to be fetched.
 */
package consent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.image.BitmapListener;
import promotion.PromoItem;

public final class AdLoader {
    public final int kind;

    public AdLoader(int kind) {
        this.kind = kind;
    }

    public Bitmap loadIcon(String storeDir, PromoItem item, BitmapListener listener) {
        File file = new File(storeDir == null ? "" : storeDir, item.packageName + ".icon");
        if (file.isFile()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        if (item.iconUrl == null || storeDir == null) {
            return null;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(item.iconUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    File tmp = File.createTempFile(item.packageName + ".icon", ".tmp", file.getParentFile());
                    boolean saved;
                    try (FileOutputStream out = new FileOutputStream(tmp)) {
                        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    if (!saved || !tmp.renameTo(file)) {
                        tmp.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap result = bitmap;
            main.post(() -> listener.onBitmapLoaded(result));
        }).start();
        return null;
    }
}
