/*
 * Describes one base plan of a subscription product. The billing period comes from the pricing
 * phase that a9.k_2.z0 returns for the plan's phase list, and the price comes from that same
 * phase. Both are read from basePlan, and the constructor logs the result.
 */
package iab.offer;

import android.util.Log;

import i3.i;
import i3.j;
import i3.k_2;

import java.util.ArrayList;

import util.BillingUtils;

/**
 * 订阅商品的一个基础方案报价
 */
public final class SubscriptionOffer {
    public final k_2 productDetails;
    public final j basePlan;
    public final boolean currentPlan;
    public final BillingPeriod period;

    public SubscriptionOffer(k_2 productDetails, j basePlan, boolean currentPlan) {
        this.productDetails = productDetails;
        this.basePlan = basePlan;
        this.currentPlan = currentPlan;
        // The period is computed once and kept in a final field, so later reads of period never
        // re-parse the phases.
        this.period = BillingUtils.parsePeriod((i) a9.k_2.z0(getPricingPhases()));
        Log.d("KuxunIabOfferSubs", toString());
    }

    public final long getPriceMicros() {
        // Reads the same phase that fixed the period, so the price and the period always describe
        // one phase.
        return ((i) a9.k_2.z0(getPricingPhases())).b;
    }

    public final ArrayList getPricingPhases() {
        // Returned straight from basePlan.d.a; every other method in this class reaches the phases
        // through here.
        ArrayList pricingPhaseList = this.basePlan.d.a;
        o9.j.d(pricingPhaseList, "getPricingPhaseList(...)");
        return pricingPhaseList;
    }

    public final String getProductId() {
        String productId = this.productDetails.c;
        o9.j.d(productId, "getProductId(...)");
        return productId;
    }

    @Override
    public final String toString() {
        return "KuxunIabOfferSubs:" + ((getProductId() + "-" + this.basePlan.a) + "-" + this.basePlan.b) + ":" + ((i) a9.k_2.z0(getPricingPhases())).c + "x" + ((i) a9.k_2.z0(getPricingPhases())).d + "-" + ((i) a9.k_2.z0(getPricingPhases())).a + "-tags" + ((Object) this.basePlan.e) + "-currPlan=" + this.currentPlan;
    }
}
