/*
 * One phase of the user-type schedule as PollCollector reads it: the offer tag ("newuser",
 * "olduser", "normal"), when the phase's countdown ends (null: no countdown) and the string id of
 * its header text, from the triple that userTypeNotifier emits.
 */
package app.cache.flow

import consent.ConsentController

class HistoryLoadTask(@JvmField val key: String, @JvmField val deadline: Long?, @JvmField val threshold: Int?)

/** The subscription offers for a tag (ConsentController.resolveConsentStatus). */
suspend fun ConsentController.resolveConsentStatus(message: String, status: Long?, threshold: Int?): OfferViewState? =
    ConsentController.resolveConsentStatus(this, message, status, threshold) as OfferViewState?

/** The subscription and one-time VIP offers for a tag (ConsentController.resolveConsentForm). */
suspend fun ConsentController.resolveConsentForm(host: String, detail: Long?, status: Int?): OfferViewState? =
    ConsentController.resolveConsentForm(this, host, detail, status) as OfferViewState?
