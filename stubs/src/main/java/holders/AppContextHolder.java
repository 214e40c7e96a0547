/*
 * STAND-IN (shape only) for a crash-reporting SDK component holding the application Context;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package holders;

import android.content.Context;

public final class AppContextHolder {
    public Context context;
}
