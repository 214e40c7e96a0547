/*
 * Resets the account by calling the Google login endpoint with the stored token and the Android
 * ID, and reports loading, success or error through resetAccountState. If the server rejects the
 * device, by error text or a 403, it logs in with the stored Google id and clears that user's
 * Google binding instead. Both paths then sign out of Google, clear the stored session and reload.
 */
package app.account

import android.provider.Settings
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.App
import com.fenvaro.ellatia.entity.User
import app.auth2.GoogleSignInHelper
import net.veltanix.AppPrefs
import qa.AppSettings
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun AccountViewModel.resetAccount() {
    resetAccountState.value = LoadingState
    try {
        // With no stored user, the whole reset falls into the outer catch as an Error with the
        // message User not found.
        val oldUser = AppSettings.getUser() ?: throw Exception("User not found")
        val androidId = Settings.Secure.getString(
            App.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
        val oldGoogleId = AppPrefs.sp.getString("key_google_id", "") ?: ""
        // This stays null on the fallback path, so no user is saved after the session is cleared.
        var newUser: User? = null

        android.util.Log.e("googleLogin", "token:${if (oldUser.token.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        android.util.Log.e("googleLogin", "deviceId:${androidId}")
        try {
            val response = api.googleLogin(
                token = oldUser.token,
                deviceId = androidId,
            )
            newUser = response.user
            android.util.Log.e("googleLogin", "resetAccount1:$response")
        } catch (e: HttpException) {
            // The error body is read into one string, and both text checks use that same copy.
            val errorBody = e.response()?.errorBody()?.string()
            if (errorBody?.let {
                    it.contains(
                        "device_id already used"
                    )
                } == true ||
                errorBody?.let {
                    it.contains(
                        "device_id not owned by current user"
                    )
                } == true
                || e.code() == 403
            ) {
                // The device is bound elsewhere: log in with the stored Google id and clear that binding
                val responseUnbind = api.googleLogin(
                    token = oldUser.token,
                    oldGoogleId = oldGoogleId,
                )
                android.util.Log.e("googleLogin", "resetAccount2:$responseUnbind")

                val fetchedUser = responseUnbind.user
                val responseClear = api.clearGoogleBinding(fetchedUser.id)
                android.util.Log.e("googleLogin", "clearGoogleBinding:$responseClear")
            } else {
                // Other HTTP errors go to the outer catch and become an Error state, so sign-out
                // is skipped.
                throw e
            }
        }

        GoogleSignInHelper.signOut(App.instance)
        // The session is cleared before newUser is saved, so the saved user replaces the old one.
        AppSettings.clearUserSession()
        if (newUser != null) {
            AppSettings.saveUser(newUser)
        }
        AppPrefs.sp.edit().putBoolean("key_google_bound", false).apply()
        resetAccountState.value = SuccessState(Unit)
        reload()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        android.util.Log.e("resetAccount", "failed", e)
        resetAccountState.value = Error(e.message ?: "Reset account failed")
    }
}
