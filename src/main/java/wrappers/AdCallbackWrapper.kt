/*
 * Wraps an optional PromotionCallback for a screen or rewarded load: closing is passed on, and a
 * load outcome is remembered.
 */
package wrappers

import dialogs.PromotionCallback

open class AdCallbackWrapper(private val callback: PromotionCallback?) : PromotionCallback {
    @JvmField var loaded = false
    @JvmField var failure: String? = null

    override fun onAdClosed() {
        callback?.onAdClosed()
    }

    open fun onAdLoaded() {
        loaded = true
    }

    open fun onAdFailed(message: String) {
        failure = message
    }
}
