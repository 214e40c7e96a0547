package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

/**
 * 短剧榜单响应
 * @param type 榜单类型
 * @param windowDays 窗口天数
 * @param list 短剧列表
 * @param limit 分页大小
 * @param offset 当前偏移量
 */
data class EllatiaRankingResponse(
    val type: String = "popular",
    @SerializedName("window_days") val windowDays: Int = 30,
    val list: List<Ellatia> = ArrayList(),
    val limit: Int = 0,
    val offset: Int = 0
)
