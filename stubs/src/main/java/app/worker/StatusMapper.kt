/*
 * STAND-IN (shape only) for an internal class of the consent (UMP) SDK, not served here, under the
 * name that app/worker/SyncWorkerJob.kt gives it: one consent status as the SDK keeps it.
 */
package app.worker

data class StatusMapper(val usCcLegacyTcString: String?, val gppString: String?, val consentStatus: Int)
