/*
 * Splits coin tasks into a daily list and a normal list.
 */
package com.fenvaro.ellatia.entity

data class RewardTaskGroup(
    val daily: List<CoinTask>,
    val normal: List<CoinTask>
)
