/*
 * Keeps, across the items matching the consent state, the first non-empty latest offer, and passes
 * each distinct change to the holder.
 */
package app.flow

import consent.ConsentState
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import offers.OfferSource

suspend fun OfferSource.filterOffers(
    state: ConsentState,
    holder: OfferStateHolder
) = combineTransform(items.filter {
    it.matches(state)
}.map {
    channelFlow<Offer> {
        it.collectWith()
    }
}) { offers ->
    emitArray(offers)
}.distinctUntilChanged().collect { offer ->
    holder.onOfferChanged(state, offer)
}
