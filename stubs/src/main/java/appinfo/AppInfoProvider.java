/*
 * STAND-IN (shape only) for the crash-reporting SDK's app-info component built from a Context;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package appinfo;

import android.content.Context;

public class AppInfoProvider {
    public AppInfoProvider(Context context) {
    }
}
