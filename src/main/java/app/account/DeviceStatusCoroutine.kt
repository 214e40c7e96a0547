/*
 * Asks the API for this device's status, keyed by the app key and the Android ID. It stores the
 * reply's googleBound flag in the view model's deviceStatus holder, or in the holder it is given.
 */
package app.account

import android.provider.Settings
import net.ellazo.ApiClient
import app.cache.SessionCache
import app.state.LoadState
import app.state.Success
import com.fenvaro.ellatia.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads the device status; on any error it is treated as bound.
 */
class DeviceStatusCoroutine @JvmOverloads constructor(
    val viewModel: AccountViewModel,
    /** Where the result goes: the me page's login check, or the options page's own (resultState). */
    private val request: MutableStateFlow<LoadState> = viewModel.deviceStatus,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null Android ID becomes an empty string, so the request is still sent.
            val androidId = Settings.Secure.getString(App.instance.contentResolver, "android_id") ?: ""
            val response = ApiClient.api.getDeviceStatus(
                SessionCache.token,
                androidId
            )
            request.value = Success(
                response.googleBound
            )
        } catch (_: Exception) {
            request.value = Success(
                true
            )
        }
    }
}
