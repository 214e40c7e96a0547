/*
 * Views of the title-and-count dialog (layout dialog_title_count), found once at creation.
 */
package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleCountBinding {
    public final ConstraintLayout root;
    public final AppCompatButton actionButton;
    public final TextView countText;
    public final TextView titleText;

    /**
     * The constructor only stores the views it is given, with no lookups or null checks; the
     * fields are final, so a re-inflated dialog needs a new binding.
     */
    public TitleCountBinding(ConstraintLayout root, AppCompatButton actionButton, TextView countText, TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.countText = countText;
        this.titleText = titleText;
    }
}
