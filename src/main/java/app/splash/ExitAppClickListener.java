/*
 * Dialog button handler for ReInstallActivity that closes the app: type 0 just exits, any other
 * type first clears data through ExitHelper.
 */
package app.splash;

import android.content.DialogInterface;

import app.exit.ExitHelper;

import net.fenvaro.android.xmlparser.activity.ReInstallActivity;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ReInstallActivity activity;

    public ExitAppClickListener(ReInstallActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReInstallActivity currentActivity = this.activity;
        switch (this.type) {
            case 0:
                int i2 = ReInstallActivity.requestCode;
                // finishAffinity closes this activity and those beneath it in the task before
                // System.exit(0) ends the process, so nothing after it runs.
                currentActivity.finishAffinity();
                System.exit(0);
                return;
            default:
                int i3 = ReInstallActivity.requestCode;
                currentActivity.getClass();
                // Data is cleared before the activities close, so the exit happens only after
                // clearData returns.
                ExitHelper.clearData(currentActivity);
                currentActivity.finishAffinity();
                System.exit(0);
                return;
        }
    }

}
