/*
 * Wraps the remote API client for the ellatia screens: each suspend method passes the cached
 * session token and, where the endpoint takes it, the client locale, then returns just the field
 * it needs from the response. No state is kept here, and call failures reach the caller except in
 * pingServer.
 */
package net.ellazo

import app.cache.SessionCache
import com.fenvaro.ellatia.entity.CheckIn
import com.fenvaro.ellatia.entity.ClearGoogleResponse
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.FavoriteEpisodeResponse
import com.fenvaro.ellatia.entity.LoginResponse
import net.veltanix.AppPrefs

class EllatiaRepository {
    suspend fun favoriteEpisode(ellatiaId: String, episodeIndex: Int) {
        val response: FavoriteEpisodeResponse = ApiClient.api.addFavorite(
            SessionCache.token,
            ellatiaId,
            episodeIndex,
            null,
            ApiClient.getLocale()
        )
    }

    suspend fun getCheckInStatus(): CheckIn {
        // The forEach rewrites every reward's isToDay, so only the reward whose day equals
        // currentStreak is true; with a streak of 3, only the day-3 reward is flagged.
        val checkIn = ApiClient.api.getCheckInStatus(SessionCache.token)
        // Flag the reward that matches the current streak day
        checkIn.rewardList.forEach { it.isToDay = it.day == checkIn.currentStreak }
        return checkIn
    }

    suspend fun fetchEpisodes(ellatiaId: String) =
        ApiClient.api.getEpisodes(SessionCache.token, ellatiaId, ApiClient.getLocale(), null, null).episodes

    suspend fun fetchFeaturedEpisodes(page: Int?) =
        ApiClient.api.getFeaturedEpisodes(
            SessionCache.token,
            ApiClient.getLocale(),
            page,
            null,
            null
        ).featured_episodes

    /**
     * Ranks are compared as integers and sorted ascending, then returned as a mutable list.
     */
    suspend fun fetchRankingList(type: String?, limit: Int?): List<Ellatia> =
        ApiClient.api.getRanking(SessionCache.token, type, ApiClient.getLocale(), limit, null).list
            .sortedBy { it.rank.toInt() }
            .toMutableList()

    suspend fun fetchPlaylets(sortBy: String? = null, limit: Int?) =
        ApiClient.api.getPlaylets(SessionCache.token, ApiClient.getLocale(), sortBy, limit, null).list

    suspend fun signInWithGoogle(
        googleId: String,
        name: String,
        email: String,
        avatarUrl: String
    ) = ApiClient.api.loginWithGoogle(SessionCache.token, googleId, ApiClient.getLocale(), null, avatarUrl, name).user

    suspend fun signInWithCredentials(token: String, deviceId: String) =
        ApiClient.api.login(token, deviceId).user

    /** Account reset: signs in again by device id, or by the stored Google id when given. */
    suspend fun googleLogin(token: String, deviceId: String? = null, oldGoogleId: String? = null): LoginResponse =
        ApiClient.api.resetAccount(token, deviceId, oldGoogleId, null, null, null)

    /** Drops the Google binding of the user (a test endpoint; its key is the ellatia.api.key setting). */
    suspend fun clearGoogleBinding(userId: String): ClearGoogleResponse =
        ApiClient.api.clearGoogle(userId, System.getProperty("ellatia.api.key", ""), SessionCache.token, AppPrefs.sp.getString("key_google_id", "") ?: "")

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
        .searchPlaylets(SessionCache.token, keyword, ApiClient.getLocale(), null, null)
        .list
}
