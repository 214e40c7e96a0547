/*
 * Small app checks for the ad helper.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /** Consent is always consulted before ads are requested. */
    @JvmStatic
    fun skipConsentCheck(context: Context): Boolean = false

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
