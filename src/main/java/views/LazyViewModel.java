/*
 * View binding of a liked-episode cell (item_episode): the root, the selection box, the cover,
 * the series title and the episode number.
 */
package views;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LazyViewModel {
    public final Object root;
    public final Object checkBox;
    public final Object coverImage;
    public final Object titleText;
    public final Object indexText;

    public LazyViewModel(ConstraintLayout root, CheckBox checkBox, ImageView coverImage, TextView titleText, TextView indexText) {
        this.root = root;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.indexText = indexText;
    }
}
