/*
 * Emits the first offer other than EmptyOffer, otherwise EmptyOffer.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Offer>.emitArray(objects: Array<Offer>) {
    emit(objects.firstOrNull {
        it != EmptyOffer
    } ?: EmptyOffer)
}
