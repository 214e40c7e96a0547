/*
 * Once the prompt dialog is shown, replaces its positive button's click handling with a kind-0
 * DispatchClickListener built from the update result and activity. A tap then opens the new
 * package's store page or dismisses the prompt.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenvaro.android.xmlparser.update.UpdateResult;

import prompt.PromptDialog;

public final class UpdateShowListener implements DialogInterface.OnShowListener {
    public final PromptDialog dialog;
    public final UpdateResult updateResult;
    public final Activity activity;

    public UpdateShowListener(PromptDialog dialog, UpdateResult updateResult, Activity activity) {
        this.dialog = dialog;
        this.updateResult = updateResult;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        PromptDialog shownDialog = this.dialog;
        shownDialog.controller.positiveButton.setOnClickListener(new DispatchClickListener(this.updateResult, this.activity, shownDialog, 0));
    }
}
