/*
 * The app's current locale (App.onCreate sets it from the device) and its BCP-47 tag, which the
 * API client sends as the request language. Other members are added by the screens that need them.
 */
package app.player.ui

import java.util.Locale
import language.ListItem

object LocaleHelper {
    @JvmField
    var locale: Locale = Locale.getDefault()

    /** The app languages offered; AppSettings.getAppLanguage matches the system language against them. */
    @JvmField
    val supportedLocales: List<ListItem> = listOf("en-US", "es", "pt-BR", "fr", "de", "id", "ja", "ko", "zh-CN", "zh-TW")
        .map { ListItem(app.locale.LanguageNames.displayName(it), it) }

    @JvmStatic
    fun getLanguageTag(): String = locale.toLanguageTag()

    /** The language the user reads the app in, preferred for subtitles. */
    @JvmStatic
    fun preferredLanguage(): String = getLanguageTag()

    /** A context whose resources resolve in the app's locale (for an activity's attachBaseContext). */
    @JvmStatic
    fun wrap(context: android.content.Context): android.content.Context {
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
