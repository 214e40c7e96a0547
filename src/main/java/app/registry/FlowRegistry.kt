/*
 * App-wide flow of player screen sessions (PlayerSession), collected by the play screen.
 */
package app.registry

import app.session.PlayerSession
import kotlinx.coroutines.flow.MutableSharedFlow

object FlowRegistry {
    @JvmField
    val collectFlow = MutableSharedFlow<PlayerSession>(extraBufferCapacity = 1)
}
