/*
 * The sign-in listener that ToastErrorCoroutine hands to GoogleSignInHelper.signIn (kind 2, the
 * login page's Google sign-in): the Google account is bound to this user on the server
 * (AccountViewModel.bindGoogle); a failed sign-in puts the view model's Google login in error.
 */
package app.common

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.bindGoogle
import app.signin.SignInListener
import app.state.Error
import app.user.GoogleUser
import com.fenvaro.ellatia.R
import kotlinx.coroutines.launch

class ContextCallback(
    val kind: Int,
    val viewModel: AccountViewModel,
    val context: Context,
) : SignInListener {
    override fun onSuccess(user: GoogleUser) {
        viewModel.viewModelScope.launch { viewModel.bindGoogle(user) }
    }

    override fun onFailure() {
        viewModel.googleLoginState.value = Error(context.getString(R.string.google_login_failed))
    }
}
