/* STAND-IN for Play Core's in-app update info (not served here): the answer of the stand-in manager. */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Gives only available or not available, never unknown or in progress as Play Core can.
 */
public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final boolean available;

    AppUpdateInfo(String packageName, int availableVersionCode, boolean available) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.available = available;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }
}
