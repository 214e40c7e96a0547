/*
 * A client whose router registers URIs (alone or with the input event that led to them) and
 * reports its status; the jobs of this package run one call each. The ads measurement service
 * behind it is not served here.
 */
package app.navigation

import android.net.Uri
import android.view.InputEvent

interface RouterClient {
    val router: Router

    interface Router {
        suspend fun handleInput(uri: Uri, event: InputEvent)
        suspend fun handleUri(uri: Uri)
        suspend fun resolve(): Any?
    }
}
