/*
 * STAND-IN (shape only) for an internal class of the consent (UMP) SDK, not served here, under the
 * name that app/worker/SyncWorkerJob.kt gives it: the SDK object whose job keeps the latest consent
 * status. Nothing in the app builds one.
 */
package app.worker

class LibraryBinding {
    @Volatile var status: StatusMapper? = null
}
