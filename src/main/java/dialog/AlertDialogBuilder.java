/*
 * Builds a plain AppCompat alert dialog from the title and message set on its params (the VIP
 * screens' terms notice).
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(params.context).setTitle(params.title).setMessage(params.message)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
