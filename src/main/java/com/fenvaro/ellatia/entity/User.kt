/*
 * The signed-in account as the server returns it on login: id, session token, profile and the name
 * shown for a guest (device) account.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("user_id") var id: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("coin") var coin: Int = 0,
    @SerializedName("guest_name") var guest_name: String = "",
)
