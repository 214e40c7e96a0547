/*
 * Reward-task completion result: coins granted, the coin total and the task's status.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class RewardTaskCompleteResponse(
    @SerializedName("reward_coin")
    val rewardCoin: Int,

    @SerializedName("total_coin")
    val totalCoin: Int,

    @SerializedName("status")
    val status: TaskStatus
)
