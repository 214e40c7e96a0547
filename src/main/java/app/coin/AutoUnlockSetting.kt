/*
 * The top-up sheet's auto-unlock choice for the episode it was opened from: whether locked
 * episodes are unlocked with coins as soon as they are reached. Kept in the app's preferences;
 * it spends coins through the server as any unlock does and never stands for VIP.
 */
package app.coin

import android.content.Context

object AutoUnlockSetting {
    private const val KEY = "key_auto_unlock"

    private fun prefs(context: Context) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY, enabled).apply()
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY, false)
}
