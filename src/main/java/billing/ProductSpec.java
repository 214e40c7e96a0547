/*
 * A product to query in the store: its id and type, taken from the ResourceHolder builder that
 * checked them.
 */
package billing;

import app.ui3.ResourceHolder;

public final class ProductSpec {
    public final String productId;
    public final String productType;

    public ProductSpec(ResourceHolder builder) {
        this.productId = (String) builder.primary;
        this.productType = (String) builder.secondary;
    }
}
