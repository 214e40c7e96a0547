/*
 * View binding of the single-fragment screens (activity_fragment_container): the root, the
 * fragment container, and the top bar with its back button and title.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LazyViewModel {
    public final View root;
    public final View container;
    public final View backButton;
    public final View topBar;
    public final View titleView;

    public LazyViewModel(LinearLayout root, FrameLayout container, ImageView backButton, RelativeLayout topBar, TextView titleView) {
        this.root = root;
        this.container = container;
        this.backButton = backButton;
        this.topBar = topBar;
        this.titleView = titleView;
    }
}
