/*
 * Reads a pricing phase's ISO-8601 billing period (P1W, P1M, P3M, P1Y, ...) as one of the fixed
 * BillingPeriod kinds; any other period is UnknownPeriod.
 */
package util

import com.android.billingclient.api.ProductDetails
import iab.offer.BillingPeriod
import iab.offer.MonthlyPeriod
import iab.offer.QuarterlyPeriod
import iab.offer.UnknownPeriod
import iab.offer.WeeklyPeriod
import iab.offer.YearlyPeriod

object BillingUtils {
    @JvmStatic
    fun parsePeriod(phase: ProductDetails.PricingPhase): BillingPeriod = when (phase.billingPeriod) {
        "P1W", "P7D" -> WeeklyPeriod.INSTANCE
        "P1M", "P4W", "P30D" -> MonthlyPeriod.INSTANCE
        "P3M" -> QuarterlyPeriod.INSTANCE
        "P1Y", "P12M" -> YearlyPeriod.INSTANCE
        else -> UnknownPeriod.INSTANCE
    }
}
