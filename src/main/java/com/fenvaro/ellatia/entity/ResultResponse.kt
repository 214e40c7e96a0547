/*
 * Holds a single boolean result, with no other payload.
 */
package com.fenvaro.ellatia.entity

data class ResultResponse(
    val result: Boolean
)
