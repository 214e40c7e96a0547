/*
 * Turns the available one-time coin offers into display rows. It picks the offer with the lowest
 * price and computes that offer's price per coin as a baseline. Every other offer is labelled with
 * how much cheaper per coin it is than that baseline, and each row also gets an icon and its coin
 * amount.
 */
package app.coin;

import kotlin.collections.CollectionsKt;

import iab.offer.OnetimeOffer;

import net.veltanix.AppPrefs;

import offers.OfferHolder;

import app.products.ProductListBase;

import text.TextFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builder for coin recharge product list
 */
public final class ProductListBuilder extends ProductListBase {

    @Override
    public final List buildItems(List list) {
        // An empty input returns the shared s_2.a list instead of building rows.
        boolean empty = list.isEmpty();
        List emptyList = CollectionsKt.emptyList();
        if (!empty) {
            // Find the product with the lowest price
            Iterator iterator = list.iterator();
            Object priorProduct;
            if (!iterator.hasNext()) {
                priorProduct = null;
            } else {
                priorProduct = iterator.next();
                // Linear scan for the smallest priceMicros. The strict comparison keeps the first
                // offer on ties, so input order decides the baseline.
                if (iterator.hasNext()) {
                    long lowestPrice = ((OfferHolder) priorProduct).offer.getPriceMicros();
                    do {
                        Object nextProduct = iterator.next();
                        long nextPrice = ((OfferHolder) nextProduct).offer.getPriceMicros();
                        if (lowestPrice > nextPrice) {
                            priorProduct = nextProduct;
                            lowestPrice = nextPrice;
                        }
                    } while (iterator.hasNext());
                }
            }

            OfferHolder priorOffer = (OfferHolder) priorProduct;
            if (priorOffer != null) {
                OnetimeOffer baseProduct = priorOffer.offer;
                int baseCreditCount = AppPrefs.getCoinAmount(baseProduct.getProductId());
                // Baseline cost per coin in micros: 990000 micros for 100 coins gives 9900.
                double baseCostPerUnit = (double) baseProduct.getPriceMicros() / baseCreditCount;

                int size = CollectionsKt.collectionSizeOrDefault(list, 10);
                ArrayList productItems = new ArrayList(size);
                for (OfferHolder offerHolder : (List<OfferHolder>) list) {
                    boolean sameProduct = offerHolder.offer.getProductId().equals(baseProduct.getProductId());
                    OnetimeOffer product = offerHolder.offer;
                    String str;
                    if (sameProduct) {
                        // The baseline row gets an empty discount label, and so does any other row
                        // with the same product id.
                        str = "";
                    } else {
                        // Discount relative to the cheapest product's price per coin
                        double discountPercent = (1 - (double) product.getPriceMicros() / AppPrefs.getCoinAmount(product.getProductId()) / baseCostPerUnit) * 100;
                        // A pack that costs more per coin than the baseline would give a negative
                        // value, so it is clamped and passes 0 instead.
                        if (discountPercent < 0.0) {
                            discountPercent = 0.0;
                        }
                        str = TextFormat.formatPercent((int) discountPercent, "-", "%");
                    }

                    String productId = product.getProductId();
                    // Ids product_3 and product_4 keep this default icon, product_1 and product_2
                    // get their own, and any other id gets 0.
                    int iconRes = 2131231163;
                    switch (productId) {
                        case "product_1":
                            iconRes = 2131231160;
                            break;
                        case "product_2":
                            iconRes = 2131231164;
                            break;
                        case "product_3":
                            break;
                        case "product_4":
                            break;
                        default:
                            iconRes = 0;
                            break;
                    }

                    // The row's productName holds the coin amount, not a store title.
                    String coinAmountStr = String.valueOf(AppPrefs.getCoinAmount(product.getProductId()));

                    ProductItem item = new ProductItem(offerHolder, iconRes, coinAmountStr, str);
                    productItems.add(item);
                }
                return productItems;
            }
        }
        return emptyList;
    }
}
