/*
 * Gson model of the check-in state: whether today is checked, the current streak, and the per-day
 * rewards.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class CheckIn(
    @SerializedName("today_checked") var todayChecked: Boolean,
    @SerializedName("current_streak") var currentStreak: Int,
    @SerializedName("reward_list") var rewardList: MutableList<RewardItem>
) {
    /**
     * Fields without SerializedName map to JSON keys of the same name.
     */
    data class RewardItem(var day: Int, var coin: Int,var received: Boolean=false,var isToDay: Boolean = false )
}
