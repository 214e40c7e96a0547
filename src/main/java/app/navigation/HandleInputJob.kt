/*
 * Suspending job that forwards a URI together with its input event to the client's router.
 */
package app.navigation

import android.net.Uri
import android.view.InputEvent

class HandleInputJob(
    private val source: RouterClient,
    private val uri: Uri,
    private val event: InputEvent
) {
    suspend fun run() {
        source.router.handleInput(uri, event)
    }
}
