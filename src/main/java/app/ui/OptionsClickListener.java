/*
 * Clicks of the options screen: the log-out row (kind 0) and the delete-account row (kind 1) ask
 * for a confirmation whose confirm button runs the action (DialogActionListener), the about icon
 * (kind 2) shows the app's name and version, and the back button (kind 3) closes the screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.ellatia.R;

public final class OptionsClickListener implements View.OnClickListener {
    public final OptionsFragment fragment;
    public final int kind;

    public OptionsClickListener(OptionsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext())
                        .setMessage(kind == 0 ? R.string.options_logout_confirm : R.string.options_delete_confirm)
                        .setPositiveButton(kind == 0 ? R.string.options_log_out : R.string.options_delete_account, (DialogInterface.OnClickListener) null)
                        .setNegativeButton(R.string.options_cancel, null)
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(dialog, fragment, kind));
                return;
            case 2:
                String version;
                try {
                    version = fragment.requireContext().getPackageManager().getPackageInfo(fragment.requireContext().getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    version = "";
                }
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.app_name) + " v" + version, Toast.LENGTH_SHORT).show();
                return;
            default:
                fragment.getParentFragmentManager().popBackStack();
        }
    }
}
