/*
 * Holds the episode list sent under featured_episodes.
 */
package com.fenvaro.ellatia.entity

data class FeaturedEpisodeResponse(
    val featured_episodes: List<Episodes> = mutableListOf()
)
