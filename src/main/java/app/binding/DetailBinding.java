/*
 * View binding shared by three layouts that each hold a root and seven views: the main screen
 * (pager, banner area and the four tab buttons), a ranking row and the featured detail panel.
 * Each constructor fills the views of its layout; the fields of the other layouts stay null.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class DetailBinding {
    public View root;

    // Main screen.
    public LinearLayout adLayout;
    public RadioButton rbApp;
    public RadioButton rbFeatured;
    public RadioButton rbMe;
    public RadioButton rbReward;
    public RadioGroup radioGroup;
    public ViewPager2 viewPager;

    // Ranking row and featured detail panel.
    public ViewGroup tagsLayout;
    public ImageView coverImage;
    public TextView titleText;
    public ShimmerFrameLayout coverPlaceholder;
    public TextView rankText;
    public TextView introductionText;
    public TextView ongoingText;
    public ImageView myListIcon;
    public View closeButton;
    public TextView synopsisText;
    public TextView episodeText;

    public DetailBinding(ConstraintLayout root, LinearLayout adLayout, RadioButton rbApp, RadioButton rbFeatured,
                         RadioButton rbMe, RadioButton rbReward, RadioGroup radioGroup, ViewPager2 viewPager) {
        this.root = root;
        this.adLayout = adLayout;
        this.rbApp = rbApp;
        this.rbFeatured = rbFeatured;
        this.rbMe = rbMe;
        this.rbReward = rbReward;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    public DetailBinding(ConstraintLayout root, FlexboxLayout tagsLayout, ImageView coverImage, ShimmerFrameLayout coverPlaceholder,
                         TextView rankText, TextView introductionText, TextView ongoingText, TextView titleText) {
        this.root = root;
        this.tagsLayout = tagsLayout;
        this.coverImage = coverImage;
        this.coverPlaceholder = coverPlaceholder;
        this.rankText = rankText;
        this.introductionText = introductionText;
        this.ongoingText = ongoingText;
        this.titleText = titleText;
    }

    public DetailBinding(ConstraintLayout root, FlexboxLayout tagsLayout, ImageView coverImage, ImageView myListIcon,
                         View closeButton, TextView synopsisText, TextView episodeText, TextView titleText) {
        this.root = root;
        this.tagsLayout = tagsLayout;
        this.coverImage = coverImage;
        this.myListIcon = myListIcon;
        this.closeButton = closeButton;
        this.synopsisText = synopsisText;
        this.episodeText = episodeText;
        this.titleText = titleText;
    }

    /** The tag row, as TagFlowRunnable reads it. */
    public ViewGroup getTags() {
        return tagsLayout;
    }
}
