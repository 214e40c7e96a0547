/*
 * Writes a whole number between a prefix and a suffix, e.g. -20%.
 */
package text

object TextFormat {
    @JvmStatic
    fun formatPercent(value: Int, prefix: String, suffix: String): String = "$prefix$value$suffix"
}
