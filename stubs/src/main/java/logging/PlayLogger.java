/*
 * STAND-IN for Play Core's logger (the in-app update library is not served here): messages go to
 * the Android log under "PlayCore", prefixed with the logger's tag.
 */
package logging;

import android.util.Log;

import java.util.Locale;

public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        return tag + " : " + String.format(Locale.US, message, args);
    }

    public void log(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }
}
