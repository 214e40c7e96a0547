/*
 * The language the app shows its content in (the saved choice, else the system's).
 */
package app.language

import qa.AppSettings

object AppLanguage {
    @JvmStatic
    fun current(): String = AppSettings.getAppLanguage()
}
