/*
 * Opens the app store: the rating page of this app, or the store page of a given package (the
 * target may carry a referrer query after the package name). Falls back to the web store when no
 * store app takes the market: link.
 */
package market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class StoreLauncher {
    private StoreLauncher() {
    }

    public static void openRatingPage(Activity activity) {
        openStorePage(activity.getPackageName(), activity);
    }

    public static void openStorePage(String target, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + target)));
        }
    }
}
