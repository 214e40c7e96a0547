/*
 * Gson model of a reward claim result: the task id, coins awarded, the new coin total and the
 * updated CoinTask.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class ClaimRewardResponse(
    @SerializedName("claimed") val claimed: Boolean = false,
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("reward_coin") val rewardCoin: Int = 0,
    @SerializedName("total_coin") val totalCoin: Int = 0,
    @SerializedName("task") val task: CoinTask = CoinTask()
)
