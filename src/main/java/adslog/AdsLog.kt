/*
 * Log lines of the ad helper.
 */
package adslog

import android.util.Log

object AdsLog {
    @JvmStatic
    fun logRemoteError(message: String, error: Throwable) {
        Log.w("PromotionAdmob", message, error)
    }
}
