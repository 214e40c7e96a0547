/*
 * Typed read of one value from the splash preferences ("music_share_date"); the default's type
 * picks the getter.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads one value from the "music_share_date" preferences file, choosing the typed getter by the
 * runtime class of the default; the stored value comes back boxed as Object, or the default when
 * the key is absent.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {}

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE);
        // The tests run in order. For example, a default of 5 is an Integer, so getInt is used.
        if (defaultValue instanceof String) return prefs.getString(key, (String) defaultValue);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return prefs.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        // A null default, or one of any other class such as Double, is returned as is and the key
        // is never read.
        return defaultValue;
    }
}
