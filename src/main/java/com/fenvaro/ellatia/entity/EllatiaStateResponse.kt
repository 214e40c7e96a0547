/*
 * Holds a ellatia's saved state: favorite and list flags, unlocked episodes, and where and when
 * the last episode was watched.
 */
package com.fenvaro.ellatia.entity

data class EllatiaStateResponse(
    val ellatia_id: String, // 短剧ID
    val is_favorite: Boolean, // 是否收藏
    val is_in_my_list: Boolean, // 是否加入我的列表
    val unlocked_episodes: List<String>, // 已解锁集数列表
    val last_episode_id: String, // 上次观看的集ID
    val last_episode_index: Int, // 上次观看的集索引
    val last_episode_progress: Int, // 上次观看进度
    val last_episode_duration: Int, // 上次观看的集时长
    val last_episode_play_time: Long // 上次观看时间
)
