/*
 * Checks a set of product ids (e.g. that the store knows them all).
 */
package app.billing.access

fun interface FormAccessor {
    fun check(ids: Array<String>): Boolean
}
