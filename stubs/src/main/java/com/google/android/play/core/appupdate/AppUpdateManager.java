/*
 * STAND-IN for Play Core's in-app update manager (com.google.android.play:app-update is not
 * served here). It answers from what the store would report: the version code the store offers,
 * set in availableVersionCode (0 = the store has nothing newer, the default). An update is
 * available when that code is above the installed one.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppUpdateManager {
    /** Version code the store offers; 0 when the store has no newer version. */
    public static int availableVersionCode;

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), availableVersionCode, availableVersionCode > installed));
    }
}
