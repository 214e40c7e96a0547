/*
 * Hosts either a supplied AlertDialog or, when none is supplied, a blank one built lazily, and
 * passes cancel events to an optional listener. The dialog field must be set before the framework
 * calls onCreateDialog for it to be used.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class CancelableDialogFragment extends DialogFragment {

    public AlertDialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog defaultDialog;

    public CancelableDialogFragment() {
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Only the stored listener is told of the cancel; with no listener the event is dropped.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            // With no supplied dialog, the fragment stops showing as a dialog, and the blank one
            // is made once from the attached activity and reused.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                Activity activity = getActivity();
                Preconditions.checkNotNull(activity);
                this.defaultDialog = new AlertDialog.Builder(activity).create();
            }
            alertDialog = this.defaultDialog;
        }
        return alertDialog;
    }

    // The argument is ignored.
    public CancelableDialogFragment(int ignored) {
    }
}
