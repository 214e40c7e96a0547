/*
 * View binding of a card layout. Rewards check-in card (item_coin_task): root, check-in button,
 * arrow icon, nested reward grid, coin balance and streak text.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public final class LibraryBinding {
    public final View root;
    public View checkInButton;
    public View arrowIcon;
    public View rewardList;
    public View coinBalance;
    public View streakText;

    public LibraryBinding(ConstraintLayout root, MaterialButton checkInButton, ImageView arrowIcon, RecyclerView rewardList, TextView coinBalance, TextView streakText) {
        this.root = root;
        this.checkInButton = checkInButton;
        this.arrowIcon = arrowIcon;
        this.rewardList = rewardList;
        this.coinBalance = coinBalance;
        this.streakText = streakText;
    }

    // Card item of the home/category grid (item_ranking_3).
    public FlexboxLayout tagsLayout;
    public ImageView coverImage;
    public ShimmerFrameLayout coverPlaceholder;
    public TextView ongoingText;
    public TextView titleText;

    public LibraryBinding(ConstraintLayout root, FlexboxLayout tagsLayout, ImageView coverImage, ShimmerFrameLayout coverPlaceholder, TextView ongoingText, TextView titleText) {
        this.root = root;
        this.tagsLayout = tagsLayout;
        this.coverImage = coverImage;
        this.coverPlaceholder = coverPlaceholder;
        this.ongoingText = ongoingText;
        this.titleText = titleText;
    }

    /** The tag row, as TagFlowRunnable reads it. */
    public FlexboxLayout getTags() {
        return tagsLayout;
    }
}
