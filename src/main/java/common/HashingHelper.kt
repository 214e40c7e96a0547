/*
 * Builds the id of a test purchase: the prefix followed by the time.
 */
package common

object HashingHelper {
    @JvmStatic
    fun buildTestId(time: Long, prefix: String): String = prefix + time
}
