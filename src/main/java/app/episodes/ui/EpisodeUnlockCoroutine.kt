/*
 * Runs while the episode grid's view lives: when episodes are unlocked elsewhere (a VIP purchase,
 * a reward), the grid redraws its lock marks.
 */
package app.episodes.ui

import app.unlock.UnlockPolicy
import kotlinx.coroutines.CoroutineScope

class EpisodeUnlockCoroutine(
    private val fragment: EpisodeGridFragment,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockPolicy.unlockedEvents.collect { fragment.refreshAll() }
    }
}
