/*
 * The app's current locale (App.onCreate sets it from the device) and its BCP-47 tag, which the
 * API client sends as the request language. The language the user picks in the language list
 * (currentLocale, saved under key_app_language) takes the place of the device's. Other members are
 * added by the screens that need them.
 */
package app.player.ui

import java.util.Locale
import language.ListItem
import net.veltanix.AppPrefs
import qa.AppSettings

object LocaleHelper {
    @JvmField
    var locale: Locale = Locale.getDefault()

    /** The code of the language picked in this process; null until one is picked. */
    @JvmField
    var currentLocale: String? = null

    /** The app languages offered; AppSettings.getAppLanguage matches the system language against them. */
    @JvmField
    val supportedLocales: List<ListItem> = listOf("en-US", "es", "pt-BR", "fr", "de", "id", "ja", "ko", "zh-CN", "zh-TW")
        .map { ListItem(app.locale.LanguageNames.displayName(it), it) }

    /** The rows of the language list. */
    @JvmField
    val languages: List<app.player.ui.ListItem> = supportedLocales.map { app.player.ui.ListItem(it.value, it.value, it.name) }

    /** The language tag of a language code of the list (the codes are tags already). */
    @JvmStatic
    fun languageTag(code: String): String = code

    /** The code of the app language: the saved choice, else the device language matched to the list. */
    @JvmStatic
    fun savedLanguage(): String = AppSettings.getAppLanguage()

    /** The language picked in this process or saved earlier; null when none was. */
    private fun pickedLocale(): Locale? {
        val code = currentLocale ?: AppPrefs.prefs?.getString("key_app_language", null)
        return if (code.isNullOrEmpty()) null else Locale.forLanguageTag(languageTag(code))
    }

    /** The locale the app shows: the picked or saved language, else the device's. */
    @JvmStatic
    fun appLocale(): Locale = pickedLocale() ?: locale

    @JvmStatic
    fun getLanguageTag(): String = appLocale().toLanguageTag()

    /** The language the user reads the app in, preferred for subtitles. */
    @JvmStatic
    fun preferredLanguage(): String = getLanguageTag()

    /**
     * A context whose resources resolve in the picked language (for an activity's attachBaseContext);
     * with none picked, the context as it is, which follows the device's language.
     */
    @JvmStatic
    fun wrap(context: android.content.Context): android.content.Context {
        val picked = pickedLocale() ?: return context
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(picked)
        return context.createConfigurationContext(config)
    }
}
