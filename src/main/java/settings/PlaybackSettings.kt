/*
 * The saved playback speed and quality (AppSettings, keys key_speed and key_quality) and
 * listeners told when either changes in the preferences.
 */
package settings

import android.content.SharedPreferences
import net.veltanix.AppPrefs
import qa.AppSettings

object PlaybackSettings {
    // Preferences hold their listeners weakly, so they are kept here.
    private val prefListeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    fun getSpeed(): Float = AppSettings.getSpeed()
    fun getQuality(): String = AppSettings.getQuality()

    /** listener(old, new) runs when the saved speed changes. */
    fun addSpeedChangeListener(listener: (Float, Float) -> Unit) {
        var last = getSpeed()
        register("key_speed") {
            val old = last
            last = getSpeed()
            if (old != last) listener(old, last)
        }
    }

    /** listener(old, new, speed) runs when the saved quality changes. */
    fun addQualityChangeListener(listener: (String, String, Float) -> Unit) {
        var last = getQuality()
        register("key_quality") {
            val old = last
            last = getQuality()
            if (old != last) listener(old, last, getSpeed())
        }
    }

    private fun register(key: String, onChange: () -> Unit) {
        val l = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key) onChange() }
        prefListeners.add(l)
        AppPrefs.prefs?.registerOnSharedPreferenceChangeListener(l)
    }
}
