/*
 * Wraps one-time product details with an optional purchase record. The product id and price are
 * read from the details on every call, and the constructor logs the offer's description once it
 * has been built.
 */
package iab.offer;

import android.util.Log;

import i3.h_2;
import i3.k_2;

import iab.purchase.PurchaseRecord;

import o9.j;

/**
 * 一次性购买商品
 */
public final class OnetimeOffer {
    public OnetimeOffer(k_2 productDetails, PurchaseRecord purchaseRecord) {
        j.e(productDetails, "productDetails");
        this.productDetails = productDetails;
        // A null purchaseRecord means the product is not owned, and toString reports isBought from
        // exactly this null check.
        this.purchaseRecord = purchaseRecord;
        Log.d("KuxunIabOfferOnetime", toString());
    }

    public final k_2 productDetails;
    public final PurchaseRecord purchaseRecord;
    /**
     * Gives 0 rather than failing when productDetails has no one-time section.
     */
    public final long getPriceMicros() {
        h_2 oneTimeDetails = productDetails.a();
        if (oneTimeDetails != null) {
            return oneTimeDetails.b;
        } else {
            return 0L;
        }
    }

    /**
     * Falls back to an empty string when either the one-time section or its price text is null.
     */
    public final String getFormattedPrice() {
        h_2 oneTimeDetails = productDetails.a();
        if (oneTimeDetails != null) {
            String priceString = oneTimeDetails.a;
            if (priceString != null) {
              return priceString;
            }
        }
        return "";
    }

    public final String getProductId() {
        String productId = productDetails.c;
        j.d(productId, "getProductId(...)");
        return productId;
    }

    @Override
    public final String toString() {
        return "KuxunIabOfferOnetime:" + getProductId() + ":-" + getFormattedPrice() + "-isBought=" + (purchaseRecord != null);
    }

}
