/*
 * STAND-IN for WorkManager's logger as the renamed sources call it (app.sync.StateSyncCollector):
 * get hands out the served androidx.work.Logger.
 */
package app.work

object Logger {
    @JvmStatic
    fun get(): androidx.work.Logger = androidx.work.Logger.get()
}
