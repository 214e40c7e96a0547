/*
 * The account state of the me page and the options screen, scoped to the host activity: the
 * login check (device status), the shown user, the coin load, the recent-series strip and the
 * logout and reset results. The work itself runs in this package's coroutines (LoginRetry,
 * UserInfoCoroutine, DeviceStatusCoroutine, CollectionListCoroutine, Logout, ResetAccount).
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.SessionCache
import app.flags.Counter
import app.state.EmptyState
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessState
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.PurchaseCoinResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ellazo.EllatiaRepository
import qa.AppSettings

class AccountViewModel : ViewModel() {
    val api = EllatiaRepository()

    /** Login check: Success(googleBound) from the device status, or the login outcome. */
    @JvmField val loginState = MutableStateFlow<LoadState>(EmptyState)
    @JvmField val stateFlow = loginState
    val deviceStatus get() = loginState

    @JvmField val googleBoundState = MutableStateFlow<LoadState>(EmptyState)

    /**
     * The options page's own login check, the one after a logout or reset (reloadAccount): that
     * page acts on it first (it clears the session and closes or replaces itself) and then hands it
     * to the me page through loginState, which that page resets once it has acted on it too.
     */
    @JvmField val resultState = MutableStateFlow<LoadState>(EmptyState)

    /** The user shown on the me page. */
    @JvmField val userState = MutableStateFlow<LoadState>(EmptyState)

    /** The coin load of GET user/info: Success(coins). */
    @JvmField val userInfo = MutableStateFlow<LoadState>(EmptyState)

    /** Recently watched series, newest first. */
    @JvmField val collectionList = MutableStateFlow<List<Ellatia>>(emptyList())
    @JvmField val recentPlaylets = collectionList

    /** Coin purchase results. */
    @JvmField val events = MutableSharedFlow<LoadState>()
    @JvmField val statusFlow = events

    /** Google sign-in of the login page: Success(user) once the server bound the account. */
    @JvmField val googleLoginState = MutableStateFlow<LoadState>(EmptyState)

    @JvmField val logoutState = MutableStateFlow<LoadState>(EmptyState)
    @JvmField val resetAccountState = MutableStateFlow<LoadState>(EmptyState)
    @JvmField val deleteState = resetAccountState

    /**
     * The recent strip follows the player's last plays and the history's removals (EventCollector
     * kind 3), collected on IO like the home view model's events.
     */
    init { viewModelScope.launch(Dispatchers.IO) { AdRequestCoroutine(this@AccountViewModel).invoke(this) } }

    /** Shows the logged-in user and loads its coins. */
    fun loadUser() {
        val user = AppSettings.getUser()
        userState.value = if (user != null) SuccessState(user) else EmptyState
        viewModelScope.launch { UserInfoCoroutine(this@AccountViewModel).invoke(this) }
    }

    /** The session was restored from the stored user: show it and refresh. */
    fun syncAccount() = loadUser()

    /** Called after a login. */
    fun reload() = loadUser()

    /** Starts the login check again after a logout or reset, as on a fresh me page, into resultState. */
    fun reloadAccount() {
        resultState.value = LoadingState
        viewModelScope.launch { DeviceStatusCoroutine(this@AccountViewModel, resultState).invoke(this) }
    }

    /** Publishes a finished coin purchase, or the idle state after one was shown. */
    fun emitPurchase(response: PurchaseCoinResponse) { viewModelScope.launch { emitPurchaseResult(response) } }
    fun emitDefault() { viewModelScope.launch { emitDefaultEvent() } }

    fun resetEvents() {
        logoutState.value = EmptyState
        resetAccountState.value = EmptyState
        googleBoundState.value = EmptyState
        googleLoginState.value = EmptyState
        resultState.value = EmptyState
    }

    companion object {
        /** Guest login with the stored token or the Android ID. */
        @JvmStatic fun login(viewModel: AccountViewModel) {
            viewModel.userState.value = LoadingState
            viewModel.viewModelScope.launch { viewModel.loginRetry(false) }
        }

        @JvmStatic fun requestLogin(viewModel: AccountViewModel) = login(viewModel)

        /** Bound account without a stored user: log in again. */
        @JvmStatic fun restoreAccount(viewModel: AccountViewModel) = login(viewModel)

        /** Asks whether this device is bound to a Google account (googleBoundState). */
        @JvmStatic fun beginExit(viewModel: AccountViewModel) {
            viewModel.viewModelScope.launch { DeviceStatusLiveCoroutine(viewModel).invoke(this) }
        }

        @JvmStatic fun logout(viewModel: AccountViewModel) {
            viewModel.viewModelScope.launch { viewModel.logout() }
        }

        @JvmStatic fun resetAccount(viewModel: AccountViewModel) {
            viewModel.viewModelScope.launch { viewModel.resetAccount() }
        }

        /** Sets the shared coin total reported by the server. */
        @JvmStatic fun updateCoins(coins: Int) = Counter.setCounter(coins)
    }
}
