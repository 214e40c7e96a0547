/*
 * Asks the shared consent controller for a consent form for priceOffer.
 */
package app.worker

internal suspend fun androidx.fragment.app.P_2.fragmentSyncJob(priceOffer: offer.PriceOffer) {
    val consentController = consent.ConsentController.instance
    consentController.requestConsentForm(this, priceOffer)
}
