/*
 * The state update under the names SaveStateAction uses: EllatiaApi is a Java interface, so Kotlin
 * can't call it with named arguments. This forwards them in the interface's order; the my-list
 * flag and the unlocked list are left out (null), so the server keeps what it has.
 */
package app.player

import com.fenvaro.ellatia.entity.EllatiaStateResponse
import net.ellazo.EllatiaApi

suspend fun EllatiaApi.updateEllatiaState(
    token: String?,
    ellatiaId: String?,
    lastEpisodeId: String?,
    lastEpisodeIndex: Int?,
    lastEpisodeProgress: Int?,
    lastEpisodeDuration: Int?,
    isFavorite: Int?,
    locale: String?,
): EllatiaStateResponse = updateEllatiaState(
    token, ellatiaId, lastEpisodeId, lastEpisodeIndex, lastEpisodeProgress, lastEpisodeDuration,
    isFavorite, null, null, locale,
)
