/*
 * Immutable row model for one coin product: the wrapped offer, an icon resource, the display text
 * and a discount label, all filled in by ProductListBuilder.
 */
package app.coin;

import offers.OfferHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 金币产品列表项
 */
public final class ProductItem {
    
    public final OfferHolder product;
    public final int iconRes;
    public final String productName;
    public final String discountText;
    
    public ProductItem(OfferHolder product, int iconRes, String productName, String discountText) {
        Intrinsics.checkNotNullParameter(productName, "productName");
        this.product = product;
        this.iconRes = iconRes;
        this.productName = productName;
        this.discountText = discountText;
    }
}
