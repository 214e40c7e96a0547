/*
 * View binding of the library screen's selection bar: its root, the select-all box, the
 * leave-edit button and the "selected of total" count.
 */
package consent;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConsentBinding {
    public final Object root;
    public final Object checkBox;
    public final Object closeButton;
    public final Object countText;

    public ConsentBinding(RelativeLayout root, CheckBox checkBox, ImageView closeButton, TextView countText) {
        this.root = root;
        this.checkBox = checkBox;
        this.closeButton = closeButton;
        this.countText = countText;
    }
}
