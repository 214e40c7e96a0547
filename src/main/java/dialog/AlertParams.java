/*
 * What an AlertDialogBuilder shows: its context, title and message.
 */
package dialog;

import android.content.Context;

public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;

    public AlertParams(Context context) {
        this.context = context;
    }
}
