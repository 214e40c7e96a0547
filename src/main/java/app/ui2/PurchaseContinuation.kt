/*
 * Requests a consent form for the selected item's offer; an out-of-range selection or missing
 * offer returns quietly.
 */
package app.ui2

suspend fun PremiumFeaturesFragment.purchaseContinuation() {
    val target = items.getOrNull(selected) as OfferItemHolder? ?: return
    val offer = target.offer ?: return
    getManager().requestConsentForm(requireActivity(), offer)
}
