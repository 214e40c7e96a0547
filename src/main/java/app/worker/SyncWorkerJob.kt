/*
 * Refreshes the shared consent status, then turns each status update into a StatusMapper and
 * passes it to a StatusCollector bound to this receiver.
 */
package app.worker

import com.google.android.gms.internal.consent_sdk.StatusCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun LibraryBinding.syncWorkerJob() {
    // The refresh runs on the default dispatcher and returns before collection starts.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
        com.google.android.gms.internal.consent_sdk.ConsentStatusStore.refreshStatus()
    }

    com.google.android.gms.internal.consent_sdk.ConsentStatusStore.status
        .map { status ->
            StatusMapper(
                usCcLegacyTcString = status.usCcLegacyTcString,
                gppString = status.gppString,
                consentStatus = status.consentStatus
            )
        }
        .flowOn(kotlinx.coroutines.Dispatchers.Default)
        .collect(StatusCollector(this@syncWorkerJob))
}
