/*
 * Opens the player for a series tapped in the library (what MiscHelpers.openEllatia does, for as
 * long as MiscHelpers and PlayActivity are out of the build): the shared player is released, the
 * series with its watch state becomes the playback manager's current one, which PlayActivity
 * takes when the intent's id matches, and the play activity is started by name.
 */
package app.library

import android.content.Context
import android.content.Intent
import app.cache.CacheRepository
import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia

object LibraryPlay {
    const val PLAY_ACTIVITY = "com.fenvaro.ellatia.ui.play.PlayActivity"

    private val homeCaches = listOf("cache_home_recommend", "cache_home_hot", "cache_home_new", "cache_home_ranking")

    /** The watch state the home caches hold for the series (a copy), or a fresh one. */
    @JvmStatic
    fun getCachedUserEllatia(id: String): UserEllatia =
        homeCaches.firstNotNullOfOrNull { key -> CacheRepository.read(key)?.firstOrNull { it.id == id }?.userEllatia?.copy() }
            ?: UserEllatia()

    @JvmStatic
    fun openEllatia(context: Context, ellatia: Ellatia) {
        EllatiaPlaybackManager.release()
        EllatiaPlaybackManager.currentEllatia = ellatia
        context.startActivity(Intent().setClassName(context, PLAY_ACTIVITY).putExtra("ellatia_id", ellatia.id))
    }
}
