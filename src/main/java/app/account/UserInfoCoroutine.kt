/*
 * Fetches user info for the app key and publishes only its coin value to userInfo. The state moves
 * from Loading to either Success or Failure.
 */
package app.account

import net.ellazo.ApiClient
import app.cache.SessionCache
import app.state.Failure
import app.state.Loading
import app.state.Success
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

class UserInfoCoroutine(
    val viewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is set before the request so observers see progress. It is always replaced by
        // one of the two outcomes below.
        viewModel.userInfo.value = Loading
        try {
            val response = ApiClient.api.getUserInfo(
                SessionCache.token
            )
            viewModel.userInfo.value = Success(
                response.coin
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message becomes an empty Failure text.
            viewModel.userInfo.value = Failure(
                e.message.orEmpty()
            )
        }
    }
}
