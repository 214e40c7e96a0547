/*
 * Holds the activity that a dialog's button closes (app.dialogs.ActionClickListener's default
 * kind). No screen builds that kind.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;

public final class FeedbackController {
    public final Activity activity;

    public FeedbackController(Activity activity) {
        this.activity = activity;
    }
}
