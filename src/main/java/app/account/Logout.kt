/*
 * Runs logout as a loading-then-result state: a server ping and Google sign-out must both succeed
 * before success is reported.
 */
package app.account

import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.App
import app.auth2.GoogleSignInHelper
import net.veltanix.AppPrefs

internal suspend fun AccountViewModel.logout() {
    logoutState.value = LoadingState
    runCatching {
        api.pingServer()
        GoogleSignInHelper.signOut(App.instance)
    }.onSuccess {
        // The flag is cleared only after both calls succeed.
        AppPrefs.sp.edit().putBoolean("key_google_bound", false).apply()
        logoutState.value = SuccessState(Unit)
    }.onFailure {
        logoutState.value = Error(it.message ?: "Logout failed")
    }
}
