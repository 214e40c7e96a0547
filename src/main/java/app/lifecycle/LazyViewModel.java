/*
 * View binding of an input form shown in a dialog: the root and the form row (primary) that
 * shakes when the input is refused (DialogShowListener kind 0).
 */
package app.lifecycle;

import android.view.View;
import android.widget.LinearLayout;

public final class LazyViewModel {
    public final View root;
    public final Object primary;

    public LazyViewModel(View root, LinearLayout primary) {
        this.root = root;
        this.primary = primary;
    }
}
