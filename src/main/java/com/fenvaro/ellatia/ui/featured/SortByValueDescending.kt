/*
 * Orders map entries by value from largest to smallest, with null values sorted after all non-null
 * ones.
 */
package com.fenvaro.ellatia.ui.featured

class SortByValueDescending : Comparator<MutableMap.MutableEntry<Int, Long?>> {
    override fun compare(
        a: MutableMap.MutableEntry<Int, Long?>,
        b: MutableMap.MutableEntry<Int, Long?>
    ): Int {
        return compareValues(b.value, a.value)
    }
}
