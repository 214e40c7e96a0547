/*
 * Sends one ellatia's playback position and favorite flag to the server in a single state update,
 * then logs the favorite and my-list fields from the response; any Exception is printed and
 * swallowed, so callers never see a failure.
 */
package app.player

import android.util.Log
import app.cache.SessionCache
import com.fenvaro.ellatia.entity.EllatiaStateResponse
import com.fenvaro.ellatia.entity.UserEllatia
import net.ellazo.ApiClient

class SaveStateAction(
    private val userEllatia: UserEllatia,
    private val favoriteFlag: Int?,
) {

    suspend fun execute() {
        try {
            // toInt drops any fractional part of progress and duration before sending, and a null
            // favoriteFlag is passed through as null.
            val response: EllatiaStateResponse = ApiClient.api.updateEllatiaState(
                token = SessionCache.token,
                ellatiaId = userEllatia.ellatiaId,
                lastEpisodeId = userEllatia.lastEpisodeId,
                lastEpisodeIndex = userEllatia.lastEpisodeIndex,
                lastEpisodeProgress = userEllatia.lastEpisodeProgress.toInt(),
                lastEpisodeDuration = userEllatia.lastEpisodeDuration.toInt(),
                isFavorite = favoriteFlag,
                locale = ApiClient.getLocale()
            )
            Log.e(
                "myList",
                "[saveState→resp] ellatiaId=${response.ellatia_id} isFavorite=${response.is_favorite} isInMyList=${response.is_in_my_list}",
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
