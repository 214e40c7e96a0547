/*
 * STAND-IN for WorkManager's constraint-tracker log tag as the renamed sources name it
 * (app.sync.StateSyncCollector); the tag is made by the served androidx.work.Logger.
 */
package app.tracking

object SyncLogTag {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("ConstraintTracker")
}
