/*
 * Asks the shared consent controller for a consent form for priceOffer.
 */
package app.worker

internal suspend fun androidx.fragment.app.FragmentActivity.fragmentSyncJob(priceOffer: offer.PriceOffer) {
    val consentController = consent.ConsentController.instance!!
    consentController.requestConsentForm(this, priceOffer)
}

/** fragmentSyncJob as a block to launch (app.player.ui.ClickHandler kind 3). */
class FragmentSyncJob(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val priceOffer: offer.PriceOffer,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.fragmentSyncJob(priceOffer)
    }
}
