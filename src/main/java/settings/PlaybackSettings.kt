/*
 * The saved playback speed and quality (AppSettings, keys key_speed and key_quality) and
 * listeners told when either changes in the preferences.
 */
package settings

import android.content.SharedPreferences
import net.veltanix.AppPrefs
import qa.AppSettings

object PlaybackSettings {
    private var speed = 0f
    private var quality = ""
    // Preferences hold their listeners weakly, so they are kept here.
    private val prefListeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    fun getSpeed(): Float = AppSettings.getSpeed()
    fun getQuality(): String = AppSettings.getQuality()

    /** listener(old, new) runs when the saved speed changes. */
    fun addSpeedChangeListener(listener: (Float, Float) -> Unit) {
        speed = getSpeed()
        register("key_speed") {
            val old = speed
            speed = getSpeed()
            if (old != speed) listener(old, speed)
        }
    }

    /** listener(old, new, speed) runs when the saved quality changes. */
    fun addQualityChangeListener(listener: (String, String, Float) -> Unit) {
        quality = getQuality()
        register("key_quality") {
            val old = quality
            quality = getQuality()
            if (old != quality) listener(old, quality, getSpeed())
        }
    }

    private fun register(key: String, onChange: () -> Unit) {
        val l = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key) onChange() }
        prefListeners.add(l)
        AppPrefs.prefs?.registerOnSharedPreferenceChangeListener(l)
    }
}
