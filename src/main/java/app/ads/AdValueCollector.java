/*
 * Holds the ad revenue gathered for the current period in the prefs file "AdmobAdValueCollect";
 * whoever reads and resets the total holds lock while doing so. context is set by the ads setup.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdValueCollector {
    public static final Object lock = new Object();
    public static Context context;

    private AdValueCollector() {
    }

    public static SharedPreferences preferences() {
        return context.getSharedPreferences("AdmobAdValueCollect", Context.MODE_PRIVATE);
    }
}
