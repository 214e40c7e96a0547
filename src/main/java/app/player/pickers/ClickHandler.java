/*
 * The series info sheet's part of app.player.ui.ClickHandler (an R8 merge of many screens'
 * clicks), under the same kind number:
 * 10: the sheet's close button dismisses the FeaturedInfoDialog (any Dialog is taken, so this
 *     class does not wait for that sheet to compile).
 */
package app.player.pickers;

import android.app.Dialog;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) this.target).dismiss();
    }
}
