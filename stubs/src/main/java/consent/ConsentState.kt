/*
 * STAND-IN: the name that app.flow.OfferFilterFlow gives WorkManager's work spec; it is the
 * served class.
 */
package consent

typealias ConsentState = androidx.work.impl.model.WorkSpec
