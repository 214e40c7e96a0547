/*
 * Suspending job that passes a single URI to the client's router.
 */
package app.navigation

import android.net.Uri

class HandleUriJob(
    private val source: RouterClient,
    private val uri: Uri
) {
    suspend fun run() {
        source.router.handleUri(uri)
    }
}
