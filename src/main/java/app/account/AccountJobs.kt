/*
 * The account actions as coroutine bodies for launch from Java (the options screen's confirm
 * buttons): logout, and the reset (delete) of the account.
 */
package app.account

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class Logout(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logout()
}

class ResetAccount(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetAccount()
}
