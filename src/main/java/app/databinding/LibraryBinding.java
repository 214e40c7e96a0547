/*
 * View binding of the options screen (fragment_options): the root, the about icon, the header row
 * (back button), the container and the delete-account and log-out rows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.ItemHeaderBinding;

public final class LibraryBinding {
    public final View root;
    public final View aboutIcon;
    public final Object backButton;
    public final View container;
    public final View deleteAccount;
    public final View logOut;

    public LibraryBinding(ConstraintLayout root, ImageView aboutIcon, ItemHeaderBinding backButton, RelativeLayout container, TextView deleteAccount, TextView logOut) {
        this.root = root;
        this.aboutIcon = aboutIcon;
        this.backButton = backButton;
        this.container = container;
        this.deleteAccount = deleteAccount;
        this.logOut = logOut;
    }
}
