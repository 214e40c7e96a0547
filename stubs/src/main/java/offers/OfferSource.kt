/*
 * STAND-IN (shape only) for WorkManager's constraints tracker as app.flow.OfferFilterFlow names
 * it: its controller list (items) is private in the served
 * androidx.work.impl.constraints.WorkConstraintsTracker. No app code builds one.
 * Item: a controller; matches tells whether a work spec has its constraint, collectWith runs
 * its tracking inside the flow that OfferFilterFlow builds for it.
 */
package offers

import consent.ConsentState

abstract class OfferSource {
    abstract val items: List<Item>

    abstract class Item {
        abstract fun matches(state: ConsentState): Boolean

        abstract suspend fun collectWith()
    }
}
