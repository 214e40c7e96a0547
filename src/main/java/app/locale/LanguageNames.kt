/*
 * Turns a language code into a display name, using a fixed entry from languageNames when one
 * exists and otherwise asking Locale for the language's name in that language.
 */
package app.locale

import java.util.Locale

object LanguageNames {

    private val languageNames = mapOf(
        "tet" to "Tetun",
        "es-rMX" to "Español (México)",
        "zh-CN" to "中文(简体)",
        "zh-TW" to "中文(繁體)",
    )

    @JvmStatic
    fun displayName(langCode: String): String {
        languageNames[langCode]?.let { return it }

        return try {
            val locale = Locale.forLanguageTag(langCode)
            // For example, "fr" gives "français", which becomes "Français"; any exception returns
            // the code unchanged.
            locale.getDisplayLanguage(
                locale
            ).replaceFirstChar {
                it.uppercase(
                    Locale.ROOT
                )
            }
        } catch (e: Exception) {
            langCode
        }
    }
}
