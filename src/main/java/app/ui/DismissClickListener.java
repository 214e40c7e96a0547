/*
 * Click listener that dismisses its dialog; both the kind 1 branch and the default dismiss it, so
 * the kind does not change the outcome.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    
    public final int kind;
    public final Dialog dialog;
    
    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            default:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
        }
    }
}
