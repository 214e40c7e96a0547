/*
 * The selection bar's view binding (consent.ConsentBinding) under its short name: a root,
 * b select-all box, c leave-edit button, d count text.
 */
package P2;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import consent.ConsentBinding;

public final class i extends ConsentBinding {
    public final Object a, b, c, d;

    public i(RelativeLayout root, CheckBox checkBox, ImageView closeButton, TextView countText) {
        super(root, checkBox, closeButton, countText);
        this.a = root;
        this.b = checkBox;
        this.c = closeButton;
        this.d = countText;
    }
}
