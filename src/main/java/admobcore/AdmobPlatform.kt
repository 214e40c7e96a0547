/*
 * The AdMob network. Its app-open config (rule 500) is shared by the whole process.
 */
package admobcore

import appopen.AppOpenAdRule
import appopen.AppOpenConfig
import platform.AdsPlatform

class AdmobPlatform : AdsPlatform() {
    companion object {
        @JvmField
        var appOpenConfig: AppOpenConfig? = AppOpenConfig().also { it.rules.put(500, AppOpenAdRule()) }
    }
}
