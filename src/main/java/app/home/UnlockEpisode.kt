/*
 * Publishes LoadingState to repo.unlockResultFlow and asks the server to unlock one episode. It
 * then publishes SuccessState with an UnlockState, or Error. An HTTP 409 still counts as a reply:
 * its error body is parsed as UnlockEpisodeResponse and reported as success.
 */
package app.home

import com.fenvaro.ellatia.entity.UnlockEpisodeResponse
import com.google.gson.Gson
import net.ellazo.ApiClient
import retrofit2.HttpException
import app.cache.SessionCache
import app.state.Error
import app.state.LoadingState
import app.state.SuccessState
import kotlin.coroutines.cancellation.CancellationException

suspend fun unlockEpisode(repo: EllatiaCacheViewModel, ellatiaId: String, episodeId: Int) {
    val liveData = repo.unlockResult
    liveData.value = LoadingState
    try {
        // The Int parameter is sent as episodeNum and is also kept as UnlockState.episodeId.
        val result = ApiClient.api.unlockEpisode(
            SessionCache.token,
            ellatiaId,
            episodeId
        )
        liveData.value = SuccessState(
            UnlockState(
                episodeId,
                result
            )
        )
    } catch (e: HttpException) {
        // A 409 response still carries an UnlockEpisodeResponse in its error body
        if (e.code() == 409) {
            try {
                val errorBody = e.response()?.errorBody()?.string()
                // Gson returns null for a null body, and !! turns that into an exception, which
                // the inner catch maps to the "insufficient coin" Error.
                val unlockResponse = Gson().fromJson(errorBody, UnlockEpisodeResponse::class.java)!!
                liveData.value = SuccessState(
                    UnlockState(
                        episodeId,
                        unlockResponse
                    )
                )
            } catch (parseException: Exception) {
                liveData.value = Error("insufficient coin")
            }
        } else {
            liveData.value = Error(e.message ?: "")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        liveData.value = Error(e.message ?: "")
    }
}
