/*
 * The address to load a cover from for a view of a given width. The server keeps one size of each
 * cover, so the address is used as it is whatever the width.
 */
package image

object ImageUrls {
    @JvmStatic
    fun sized(@Suppress("UNUSED_PARAMETER") width: Int, url: String): String = url
}
