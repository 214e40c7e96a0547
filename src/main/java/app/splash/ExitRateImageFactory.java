/*
 * View factory for a ViewSwitcher in ExitRateActivity: each makeView call returns a new
 * AppCompatImageView that fills its parent, which the switcher uses for the children it swaps
 * between.
 */
package app.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

public final class ExitRateImageFactory implements ViewSwitcher.ViewFactory {

    public final ExitRateActivity activity;

    public ExitRateImageFactory(ExitRateActivity exitRateActivity) {
        this.activity = exitRateActivity;
    }

    @Override
    public View makeView() {
        int i = ExitRateActivity.requestCode;
        ExitRateActivity exitRateActivity = this.activity;
        exitRateActivity.getClass();
        AppCompatImageView imageView;
        // A new view is built on every call, so no child is shared between switcher slots.
        imageView = new AppCompatImageView(exitRateActivity, null);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        return imageView;
    }
}
