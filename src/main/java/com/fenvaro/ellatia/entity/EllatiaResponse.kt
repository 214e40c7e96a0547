package com.fenvaro.ellatia.entity

/**
 * 响应数据类
 * @param list - 短剧列表
 * @param limit  - 每页数量
 * @param offset  - 偏移量
 */
data class EllatiaResponse(
    val list: List<Ellatia> = ArrayList(),
    val limit: Int = 0,
    val offset: Int = 0
)
