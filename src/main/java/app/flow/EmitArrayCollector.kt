/*
 * Emits the first offer other than EmptyOffer, otherwise EmptyOffer.
 */
package app.flow

import androidx.work.impl.constraints.ConstraintsState as Offer
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet as EmptyOffer
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Offer>.emitArray(objects: Array<Offer>) {
    emit(objects.firstOrNull {
        it != EmptyOffer
    } ?: EmptyOffer)
}
