/*
 * Gson model reporting success, whether anything changed, the old and current Google id, the user
 * id and the Google email.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class ClearGoogleResponse(
    val success: Boolean,
    val changed: Boolean,

    @SerializedName("old_google_id")
    val oldGoogleId: String,

    @SerializedName("user_id")
    val userId: String,

    @SerializedName("google_id")
    val googleId: String,

    @SerializedName("google_email")
    val googleEmail: String
)
