/*
 * Listener of the older ad helpers' load chains (app-open, interstitial): told the last error once
 * every ad unit of the chain failed.
 */
package ads.api

interface AdStatusListener {
    fun onError(message: String)
}
