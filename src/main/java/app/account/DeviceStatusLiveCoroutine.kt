/*
 * Performs the same device-status request as DeviceStatusCoroutine but writes the result to
 * googleBoundState. On any exception it stores Success(true), so the state always ends as a
 * Success.
 */
package app.account

import android.provider.Settings
import net.ellazo.ApiClient
import app.cache.SessionCache
import app.state.Success
import com.fenvaro.ellatia.App
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the device status; on any error it is treated as bound.
 */
class DeviceStatusLiveCoroutine(
    val viewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Settings.Secure returns null when no Android ID is available; the request then
            // carries an empty string.
            val androidId = Settings.Secure.getString(App.instance.contentResolver, "android_id") ?: ""
            val response = ApiClient.api.getDeviceStatus(
                SessionCache.token,
                androidId
            )
            viewModel.googleBoundState.value = Success(
                response.googleBound
            )
        } catch (_: Exception) {
            viewModel.googleBoundState.value = Success(
                true
            )
        }
    }
}
