/*
 * Gson maps two snake_case JSON flags about a device into this class.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

data class DeviceStatusResponse(
    @SerializedName("account_exists") val accountExists: Boolean,
    @SerializedName("google_bound") val googleBound: Boolean,
)
