/*
 * Wraps the remote API client for the ellatia screens: each suspend method passes the cached
 * session token and, where the endpoint takes it, the client locale, then returns just the field
 * it needs from the response. No state is kept here, and call failures reach the caller except in
 * pingServer.
 */
package net.ellazo

import app.cache.SessionCache
import com.fenvaro.ellatia.entity.CheckIn
import com.fenvaro.ellatia.entity.FavoriteEpisodeResponse
import java.io.Serializable

class EllatiaApi2 {
    suspend fun favoriteEpisode(ellatiaId: String, episodeIndex: Int) {
        val response: FavoriteEpisodeResponse = ApiClient.api.addFavorite(
            SessionCache.token,
            ellatiaId,
            episodeIndex,
            locale = ApiClient.locale
        )
    }

    suspend fun getCheckInStatus(): CheckIn {
        // The forEach rewrites every reward's toDay, so only the reward whose day equals
        // currentStreak is true; with a streak of 3, only the day-3 reward is flagged.
        val checkIn = ApiClient.api.getCheckInStatus(SessionCache.token)
        // Flag the reward that matches the current streak day
        checkIn.rewardList.forEach { it.toDay = it.day == checkIn.currentStreak }
        return checkIn
    }

    suspend fun fetchEpisodes(ellatiaId: String) =
        ApiClient.api.getEpisodes(SessionCache.token, ellatiaId, ApiClient.locale).episodes

    suspend fun fetchFeaturedEpisodes(page: Int?) =
        ApiClient.api.getFeaturedEpisodes(
            SessionCache.token,
            ApiClient.locale,
            page
        ).featured_episodes

    /**
     * Ranks are compared as integers and sorted ascending, then returned as a mutable list cast to
     * Serializable.
     */
    suspend fun fetchRankingList(type: String, page: Int?): Serializable =
        ApiClient.api.getRanking(SessionCache.token, type, ApiClient.locale, page).list
            .sortedBy { it.rank.toInt() }
            .toMutableList() as Serializable

    suspend fun fetchPlaylets(category: String? = null, page: Int?) =
        ApiClient.api.getPlaylets(SessionCache.token, ApiClient.locale, category, page).list

    suspend fun signInWithEmail(
        googleId: String,
        name: String,
        email: String,
        avatarUrl: String
    ) = ApiClient.api.loginWithGoogle(googleId, name, ApiClient.locale, email = email, avatarUrl = avatarUrl).user

    suspend fun signInWithCredentials(username: String, password: String) =
        ApiClient.api.login(username = username, password = password).user

    /**
     * Calls the logout endpoint and returns true if it completes normally, or false after printing
     * any Exception.
     */
    suspend fun pingServer(): Boolean {
        return try {
            ApiClient.api.logout(SessionCache.token)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    suspend fun searchPlaylets(keyword: String) = ApiClient.api
        .searchPlaylets(SessionCache.token, keyword, ApiClient.locale)
        .list
}
