/*
 * The app's trace log: a thin front for android.util.Log with the tag first.
 */
package app.log

import android.util.Log

object DebugLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
