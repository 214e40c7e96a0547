/*
 * A products fragment whose rows are built from the sorted offers by buildItems.
 */
package app.products

import app.coin.ProductItem

abstract class ProductListBase : ProductsFragmentBase() {
    abstract fun buildItems(list: List<*>): List<ProductItem?>

    override fun transformOffers(list: List<Any?>): List<ProductItem?> = buildItems(list)
}
