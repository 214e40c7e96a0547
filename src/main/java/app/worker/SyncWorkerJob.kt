/*
 * Refreshes the shared consent status, then turns each status update into a StatusMapper and
 * passes it to an EventCollector bound to this receiver.
 */
package app.worker

import app.player.ui.EventCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun LibraryBinding.syncWorkerJob() {
    // The refresh runs on the default dispatcher and returns before collection starts.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
        consent.ConsentController.instance.refreshStatus()
    }

    consent.ConsentController.instance.status
        .map { status ->
            StatusMapper(
                usCcLegacyTcString = status.usCcLegacyTcString,
                gppString = status.gppString,
                consentStatus = status.consentStatus
            )
        }
        .flowOn(kotlinx.coroutines.Dispatchers.Default)
        .collect(EventCollector(this@syncWorkerJob))
}
