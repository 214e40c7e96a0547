/*
 * Wraps a mutable list of Episodes that starts empty by default.
 */
package com.fenvaro.ellatia.entity

data class EpisodesResponse(
    val episodes: MutableList<Episodes> = mutableListOf(),
)
