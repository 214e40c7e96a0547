/*
 * STAND-IN (shape only) for WorkManager's constraints-state listener as app.flow.OfferFilterFlow
 * names it (the served interface names its method otherwise). No app code implements it.
 */
package app.flow

import consent.ConsentState

interface OfferStateHolder {
    fun onOfferChanged(state: ConsentState, offer: Offer)
}
