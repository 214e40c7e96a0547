/*
 * Pairs a session token with the User it belongs to.
 */
package com.fenvaro.ellatia.entity

data class LoginResponse(
    var token: String,
    var user: User
)
