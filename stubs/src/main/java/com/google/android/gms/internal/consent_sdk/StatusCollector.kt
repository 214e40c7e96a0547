/*
 * STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape that
 * app/worker/SyncWorkerJob.kt uses. It hands each status to the SDK object it is bound to.
 */
package com.google.android.gms.internal.consent_sdk

import app.worker.LibraryBinding
import app.worker.StatusMapper
import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val owner: LibraryBinding) : FlowCollector<StatusMapper> {
    override suspend fun emit(value: StatusMapper) {
        owner.status = value
    }
}
