/*
 * STAND-IN for an internal class of the consent (UMP) SDK, not served here: only the shape that
 * app/worker/SyncWorkerJob.kt uses. Its consent status (US legacy string, GPP string, status) is
 * "given" (ConsentStatus.OBTAINED) with no strings, like the other consent stand-ins.
 */
package com.google.android.gms.internal.consent_sdk

import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ConsentStatusStore {
    class Status(val usCcLegacyTcString: String?, val gppString: String?, val consentStatus: Int)

    private val current = MutableStateFlow(Status(null, null, ConsentInformation.ConsentStatus.OBTAINED))

    val status: StateFlow<Status> get() = current

    suspend fun refreshStatus() {
    }
}
