/*
 * STAND-IN: the name that app.flow.OfferFilterFlow gives WorkManager's constraints state (as
 * app.flow.EmitArrayCollector does); it is the served class.
 */
package app.flow

typealias Offer = androidx.work.impl.constraints.ConstraintsState
