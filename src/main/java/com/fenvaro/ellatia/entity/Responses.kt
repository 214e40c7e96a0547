/*
 * Small Gson replies of the user, check-in, ad-watch and unlock endpoints.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("coin") val coin: Int = 0,
    @SerializedName("google_bound") val googleBound: Boolean = false,
)

data class DoCheckInResponse(
    @SerializedName("reward_coin") val rewardCoin: Int = 0,
    @SerializedName("total_coin") val totalCoin: Int = 0,
    @SerializedName("current_streak") val currentStreak: Int = 0,
)

data class WatchAdsResponse(
    @SerializedName("recorded") val recorded: Boolean? = null,
    @SerializedName("task") val task: CoinTask = CoinTask(),
)

/** Sent on success and, with enough_coin false, as the body of a 409. */
data class UnlockEpisodeResponse(
    @SerializedName("enough_coin") val enoughCoin: Boolean = false,
    @SerializedName("required_coin") val requiredCoin: Int = 0,
    @SerializedName("total_coin") val totalCoin: Int = 0,
    @SerializedName("unlocked_episodes") val unlockedEpisodes: List<Int> = emptyList(),
)
