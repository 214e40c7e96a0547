/*
 * View binding of the compact home row (item_ranking_2): a cover with its shimmer placeholder, the
 * ongoing label and the title, under a LinearLayout root. The name is the one its callers use.
 */
package compact;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LazyViewModel {
    public final LinearLayout root;
    public final ImageView coverImage;
    public final ShimmerFrameLayout coverPlaceholder;
    public final TextView ongoingText;
    public final TextView titleText;

    public LazyViewModel(LinearLayout root, ImageView coverImage, ShimmerFrameLayout coverPlaceholder, TextView ongoingText, TextView titleText) {
        this.root = root;
        this.coverImage = coverImage;
        this.coverPlaceholder = coverPlaceholder;
        this.ongoingText = ongoingText;
        this.titleText = titleText;
    }
}
