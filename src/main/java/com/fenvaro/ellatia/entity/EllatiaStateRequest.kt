/*
 * Request body with a required token and ellatia ID; every other field is optional and defaults to
 * null.
 */
package com.fenvaro.ellatia.entity

data class EllatiaStateRequest(
    val token: String,
    val ellatia_id: String,
    val episode_id: String? = null,
    val episode_index: Int? = null,
    val progress: Int? = null,
    val duration: Int? = null,
    val is_favorite: Int? = null,
    val is_in_my_list: Int? = null,
    val unlocked_episodes: String? = null
)
