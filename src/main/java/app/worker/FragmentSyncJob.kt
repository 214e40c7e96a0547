/*
 * Asks the shared consent controller for a consent form for priceOffer.
 */
package app.worker

internal suspend fun androidx.fragment.app.FragmentActivity.fragmentSyncJob(priceOffer: offer.PriceOffer) {
    val consentController = consent.ConsentController.instance!!
    consentController.requestConsentForm(this, priceOffer)
}
