/*
 * Wraps an optional PromotionCallback for a screen or rewarded load: closing is passed on, and a
 * load outcome is remembered.
 */
package wrappers

import dialogs.PromotionCallback

class AdCallbackWrapper(private val callback: PromotionCallback?) : PromotionCallback {
    @JvmField var loaded = false
    @JvmField var failure: String? = null

    override fun onAdClosed() {
        callback?.onAdClosed()
    }

    fun onAdLoaded() {
        loaded = true
    }

    fun onAdFailed(message: String) {
        failure = message
    }
}
