/*
 * Google sign-in of the login page: ToastErrorCoroutine has Credential Manager give a nonce-checked
 * Google account (GoogleSignInHelper.signIn), the server binds it to this user (auth/google), and
 * the returned user becomes the session. The Google id and email are kept for a later account
 * reset, and the account counts as bound.
 */
package app.account

import android.app.Activity
import app.cache.SessionCache
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import app.user.GoogleUser
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.veltanix.AppPrefs
import qa.AppSettings
import kotlin.coroutines.cancellation.CancellationException

fun AccountViewModel.googleLogin(activity: Activity) {
    googleLoginState.value = LoadingState
    viewModelScope.launch { ToastErrorCoroutine(activity, this@googleLogin).invoke(this) }
}

internal suspend fun AccountViewModel.bindGoogle(google: GoogleUser) {
    try {
        val user = api.signInWithGoogle(google.id, google.name, google.email, google.picture)
        AppSettings.saveUser(user)
        AppSettings.saveGoogleAccount(google.id, google.email)
        AppPrefs.sp.edit().putBoolean("key_google_bound", true).apply()
        SessionCache.onLoginSuccess(user)
        googleLoginState.value = SuccessState(user)
        reload()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        googleLoginState.value = Error(e.message ?: "Google sign-in failed")
    }
}
