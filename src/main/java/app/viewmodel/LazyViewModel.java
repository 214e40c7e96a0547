/*
 * View binding of a small cell layout. Check-in reward cell (item_reward): root, the cell's
 * frame, its received mark, the day label and the coin label.
 */
package app.viewmodel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LazyViewModel {
    public final View root;
    public View frame;
    public View checkIcon;
    public View dayText;
    public View coinText;

    public LazyViewModel(LinearLayout root, FrameLayout frame, ImageView checkIcon, TextView dayText, TextView coinText) {
        this.root = root;
        this.frame = frame;
        this.checkIcon = checkIcon;
        this.dayText = dayText;
        this.coinText = coinText;
    }
}
