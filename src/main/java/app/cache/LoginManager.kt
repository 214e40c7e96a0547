/*
 * Signs in at most once per cached session. A restored token returns early; otherwise the device's
 * Android ID, optionally prefixed with the package name, is sent as the credential, and a non-null
 * user is saved and marked as logged in.
 */
package app.cache

import android.app.Application
import android.provider.Settings
import android.util.Log
import com.fenvaro.ellatia.entity.User
import net.ellazo.EllatiaRepository
import net.veltanix.TrustConfig
import qa.AppSettings

object LoginManager {
    suspend fun login(application: Application) {
        SessionCache.restoreFromCache()
        if (SessionCache.hasToken()) {
            return
        }
        val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // With useSuffix set, package "a.b" and ID "x" give "a.b_x".
        val suffix = if (TrustConfig.useSuffix) {
            "${application.packageName}_${androidId}"
        } else {
            androidId
        }
        Log.e("featured", "login")
        val user = EllatiaRepository().signInWithCredentials("", suffix)
        if (user != null) {
            Log.e("featured", "login success")
            AppSettings.saveUser(user)
            SessionCache.onLoginSuccess(user)
        }
    }
}
