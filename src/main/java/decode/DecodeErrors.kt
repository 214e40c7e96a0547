/*
 * Errors of the EXIF-aware bitmap decode (MiscHelpers.decodeOrientedBitmap): create wraps the cause
 * in an IOException with the message, the failure that decode declares.
 */
package decode

import java.io.IOException

object DecodeErrors {
    @JvmStatic
    fun create(cause: Throwable, message: String): IOException = IOException(message, cause)
}
