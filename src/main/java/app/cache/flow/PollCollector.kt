/*
 * Polls a ConsentController until it returns a non-null OfferViewState or the task's deadline
 * passes. Only the first result is emitted, then the method returns; a null deadline polls with no
 * end.
 */
package app.cache.flow

import consent.ConsentController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PollCollector(
    private val source: ConsentController,
    private val variant: Int,
) : suspend (FlowCollector<OfferViewState>, HistoryLoadTask) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<OfferViewState>,
        input: HistoryLoadTask,
    ) {
        var backoffMs = 0L
        // The deadline is compared to wall-clock milliseconds before the wait, so a call can still
        // run after the deadline passes during delay.
        while (input.deadline == null || System.currentTimeMillis() < input.deadline) {
            delay(backoffMs)
            // Variant 0 calls resolveConsentStatus; any other value calls resolveConsentForm,
            // passing the same three task fields.
            val result = if (variant == 0) {
                source.resolveConsentStatus(
                    message = input.key,
                    status = input.deadline,
                    threshold = input.threshold,
                )
            } else {
                source.resolveConsentForm(
                    host = input.key,
                    detail = input.deadline,
                    status = input.threshold,
                )
            }
            if (result != null) {
                collector.emit(result)
                return
            }
            // Linear backoff: the waits are 0, 1000, 2000 ms and so on.
            backoffMs += 1_000L
        }
    }
}
