/*
 * Labels a group of episodes with a title and start and end numbers.
 */
package com.fenvaro.ellatia.entity

data class EpisodeTab(
    val title: String,
    val start: Int,
    val end: Int,
)
