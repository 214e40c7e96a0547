/*
 * Holds the logout and token_expired flags that a logout reply carries.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName(value = "logout")
    val logout: Boolean,
    @SerializedName(value = "token_expired")
    val tokenExpired: Boolean
)
