/*
 * Confirm handler for account dialogs: kind 0 logs out and any other kind resets the account. Each
 * path first dismisses the dialog, then launches the matching coroutine on the fragment's
 * AccountViewModel.
 */
package app.ui;

import androidx.lifecycle.ViewModelKt;

import android.app.Dialog;
import android.view.View;

import app.account.AccountViewModel;
import app.account.Logout;
import app.account.ResetAccount;
import scope.CoroutineLauncher;

public final class DialogActionListener implements View.OnClickListener {
    
    public final int kind;
    public final Dialog dialog;
    public final OptionsFragment fragment;
    
    public DialogActionListener(Dialog dialog, OptionsFragment optionsFragment, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = optionsFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountViewModel accountViewModel;
        switch(this.kind) {
            case 0:
                // The view model is fetched through the fragment's lazy holder on every click and
                // is not stored in this listener.
                this.dialog.dismiss();
                accountViewModel = this.fragment.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(accountViewModel), null, new Logout(accountViewModel, null), 3);
                break;
            default:
                this.dialog.dismiss();
                accountViewModel = this.fragment.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(accountViewModel), null, new ResetAccount(accountViewModel, null), 3);
                break;
        }
    }
}
