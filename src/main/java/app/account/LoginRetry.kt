/*
 * Signs in again with the stored token, or with the Android ID when no token is stored, then saves
 * the returned user, updates the session cache and reloads.
 */
package app.account

import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.cache.SessionCache
import com.fenvaro.ellatia.App
import kotlinx.coroutines.launch
import qa.AppSettings
import retrofit2.HttpException

suspend fun AccountViewModel.loginRetry(isRetry: Boolean) {
    // The session is marked anonymous first, and only a non-null response below calls
    // onLoginSuccess.
    SessionCache.setAnonymous()
    try {
        val oldUser = AppSettings.getUser()
        val oldToken = oldUser?.token ?: ""
        // The Android ID is sent only when no token is stored; otherwise deviceId is an empty
        // string.
        val androidId = if (oldToken.isNullOrEmpty()) Settings.Secure.getString(
            App.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: "" else ""

        val signupResponse = api.signInWithCredentials(
            token = oldToken,
            deviceId = androidId
        )
        if (signupResponse != null) {
            AppSettings.saveUser(signupResponse)
            SessionCache.onLoginSuccess(signupResponse)
            reload()
        } else {
            SessionCache.emitMessage("Unknown error")
        }
    } catch (e: HttpException) {
        // Only the first 401 relaunches, once, with isRetry true; a second 401 shows its message
        // instead, so the retry cannot loop.
        if (e.code() == 401 && !isRetry) {
            // The stored session was rejected: drop it and sign in once more
            AppSettings.clearUserSession()
            viewModelScope.launch {
                loginRetry(true)
            }
        } else {
            SessionCache.emitMessage(e.message ?: "Unknown error")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SessionCache.emitMessage(e.message ?: "Unknown error")
    }
}
