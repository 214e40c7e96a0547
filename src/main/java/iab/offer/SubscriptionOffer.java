/*
 * Describes one base plan of a subscription product. The billing period comes from the pricing
 * phase that a9.k_2.z0 returns for the plan's phase list, and the price comes from that same
 * phase. Both are read from basePlan, and the constructor logs the result.
 */
package iab.offer;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import util.BillingUtils;

/**
 * 订阅商品的一个基础方案报价
 */
public final class SubscriptionOffer {
    public final ProductDetails productDetails;
    public final SubscriptionOfferDetails basePlan;
    public final boolean currentPlan;
    public final BillingPeriod period;

    public SubscriptionOffer(ProductDetails productDetails, SubscriptionOfferDetails basePlan, boolean currentPlan) {
        this.productDetails = productDetails;
        this.basePlan = basePlan;
        this.currentPlan = currentPlan;
        // The period is computed once and kept in a final field, so later reads of period never
        // re-parse the phases.
        this.period = BillingUtils.parsePeriod((PricingPhase) CollectionsKt.last(getPricingPhases()));
        Log.d("KuxunIabOfferSubs", toString());
    }

    public final long getPriceMicros() {
        // Reads the same phase that fixed the period, so the price and the period always describe
        // one phase.
        return ((PricingPhase) CollectionsKt.last(getPricingPhases())).getPriceAmountMicros();
    }

    public final ArrayList getPricingPhases() {
        // Returned straight from basePlan.d.a; every other method in this class reaches the phases
        // through here.
        ArrayList pricingPhaseList = new ArrayList(this.basePlan.getPricingPhases().getPricingPhaseList());
        Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "getPricingPhaseList(...)");
        return pricingPhaseList;
    }

    public final String getProductId() {
        String productId = this.productDetails.getProductId();
        Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
        return productId;
    }

    @Override
    public final String toString() {
        return "KuxunIabOfferSubs:" + ((getProductId() + "-" + this.basePlan.getBasePlanId()) + "-" + this.basePlan.getOfferId()) + ":" + ((PricingPhase) CollectionsKt.last(getPricingPhases())).getBillingCycleCount() + "x" + ((PricingPhase) CollectionsKt.last(getPricingPhases())).getBillingPeriod() + "-" + ((PricingPhase) CollectionsKt.last(getPricingPhases())).getFormattedPrice() + "-tags" + ((Object) this.basePlan.getOfferTags()) + "-currPlan=" + this.currentPlan;
    }
}
