/*
 * Bitmap callback that puts a delivered bitmap into one AppCompatImageView, used from both the
 * ExitRateActivity and PromotionInterstitialActivity image paths.
 */
package app.splash;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.BitmapCallback;
import app.image.BitmapListener;
import app.image.Tracker;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity;

public final class ImageLoadCallback implements BitmapCallback, BitmapListener {

    public final int type;

    public final AppCompatImageView imageView;

    public ImageLoadCallback(AppCompatImageView imageView, int i) {
        this.type = i;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        Tracker tracker = PromotionInterstitialActivity.tracker;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Every type value ends the same way: a non-null bitmap replaces the image and a null one
        // changes nothing, so type only picks which case runs.
        switch (this.type) {
            case 0:
                int i = ExitRateActivity.requestCode;
                if (bitmap != null) {
                    this.imageView.setImageBitmap(bitmap);
                    break;
                }
                break;
            case 2:
                if (bitmap != null) {
                    this.imageView.setImageBitmap(bitmap);
                    break;
                }
                break;
            default:
                if (bitmap != null) {
                    this.imageView.setImageBitmap(bitmap);
                    break;
                }
                break;
        }
    }
}
