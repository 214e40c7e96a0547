/*
 * Wraps one-time product details with an optional purchase record. The product id and price are
 * read from the details on every call, and the constructor logs the offer's description once it
 * has been built.
 */
package iab.offer;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

/**
 * 一次性购买商品
 */
public final class OnetimeOffer {
    public OnetimeOffer(ProductDetails productDetails, Purchase purchaseRecord) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        this.productDetails = productDetails;
        // A null purchaseRecord means the product is not owned, and toString reports isBought from
        // exactly this null check.
        this.purchaseRecord = purchaseRecord;
        Log.d("KuxunIabOfferOnetime", toString());
    }

    public final ProductDetails productDetails;
    public final Purchase purchaseRecord;
    /**
     * Gives 0 rather than failing when productDetails has no one-time section.
     */
    public final long getPriceMicros() {
        ProductDetails.OneTimePurchaseOfferDetails oneTimeDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (oneTimeDetails != null) {
            return oneTimeDetails.getPriceAmountMicros();
        } else {
            return 0L;
        }
    }

    /**
     * Falls back to an empty string when either the one-time section or its price text is null.
     */
    public final String getFormattedPrice() {
        ProductDetails.OneTimePurchaseOfferDetails oneTimeDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (oneTimeDetails != null) {
            String priceString = oneTimeDetails.getFormattedPrice();
            if (priceString != null) {
              return priceString;
            }
        }
        return "";
    }

    public final String getProductId() {
        String productId = productDetails.getProductId();
        Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
        return productId;
    }

    @Override
    public final String toString() {
        return "KuxunIabOfferOnetime:" + getProductId() + ":-" + getFormattedPrice() + "-isBought=" + (purchaseRecord != null);
    }

}
