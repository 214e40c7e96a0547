/*
 * Logs a message followed by an index.
 */
package app.logging

import android.util.Log

object IndexedLog {
    @JvmStatic
    fun log(index: Int, message: String, tag: String) {
        Log.d(tag, message + index)
    }
}
