/*
 * Dialog button listener whose kind, fixed at construction, decides the click: kind 0 leaves the
 * dialog open and every other kind dismisses it.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    private final void handleDialog(DialogInterface dialogInterface, int which) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface di, int which) {
        int type = this.kind;
        if (type == 0) {
            // Kind 0 does nothing.
        } else if (type != 1) {
            di.dismiss();
        } else {
            di.dismiss();
        }
    }
}
