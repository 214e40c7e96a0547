/*
 * Orders coin packs by price, cheapest first.
 */
package sorting

import offers.OfferHolder

class OfferComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (a as OfferHolder).offer.priceMicros.compareTo((b as OfferHolder).offer.priceMicros)
}
