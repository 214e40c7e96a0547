/*
 * STAND-IN (shape only) for WorkManager's constraint controller as the renamed sources name it:
 * its tracker, and that tracker's lock, listener set and current state, are private in the served
 * class (androidx.work.impl.constraints.controllers.ConstraintController), and
 * app.sync.StateSyncCollector (the body of its track flow) reads them. No app code builds one.
 * reason: the stop reason reported when the constraint is unmet; isConstrained: whether a
 * tracked state leaves the constraint unmet.
 */
package app.sync

abstract class LibraryViewModel {
    abstract val tracker: Tracker
    abstract val reason: Int

    abstract fun isConstrained(state: Any?): Boolean

    abstract class Tracker {
        val lock = Any()
        val listeners = LinkedHashSet<StateListener>()
        var currentState: Any? = null

        abstract fun readState(): Any?

        abstract fun startTracking()

        abstract fun removeListener(listener: StateListener)
    }
}
