/*
 * Maps an ad platform to its app-open config (AdMob's shared one), or null.
 */
package selectors

import admobcore.AdmobPlatform
import appopen.AppOpenConfig
import platform.AdsPlatform

class ConfigSelector : (AdsPlatform) -> AppOpenConfig? {
    override fun invoke(platform: AdsPlatform): AppOpenConfig? =
        if (platform is AdmobPlatform) AdmobPlatform.appOpenConfig else null
}
