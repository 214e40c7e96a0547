/*
 * Listener of a banner load chain of the older ad helpers (ads/banner): told the last error once
 * every ad unit failed for a container.
 */
package ads.listener

interface DataStore {
    fun onFailed(message: String)
}
