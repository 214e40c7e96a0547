/*
 * In-app update check of the in-house helper: asks the store (Play's in-app update service) for a
 * newer version; when there is one it shows an update prompt whose positive button opens the
 * store page (UpdateShowListener), otherwise it says the app is up to date.
 */
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.UpdateShowListener;

import com.fenvaro.ellatia.R;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import prompt.PromptDialog;

public class UpdateManager {

    public void checkInAppUpdate(FragmentActivity activity) {
        AppUpdateManagerFactory.create(activity).getAppUpdateInfo().addOnSuccessListener(activity, info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                showUpdatePrompt(activity, new UpdateResult(info.packageName(), info.availableVersionCode()));
            } else {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static PromptDialog showUpdatePrompt(Activity activity, UpdateResult result) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setTitle(R.string.update_title);
        dialog.setMessage(activity.getString(R.string.update_message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.update_now), (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.update_later), (DialogInterface.OnClickListener) null);
        dialog.setOnShowListener(new UpdateShowListener(dialog, result, activity));
        dialog.show();
        return dialog;
    }
}
