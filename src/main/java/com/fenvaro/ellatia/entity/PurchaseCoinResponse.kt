/*
 * Coin purchase result; Gson maps snake_case JSON keys onto the camelCase properties.
 */
package com.fenvaro.ellatia.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, giving the class a no-argument constructor.
 */
data class PurchaseCoinResponse(
    val success: Boolean = false,
    val status: String = "",
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("coin_added")
    val coinAdded: Int = 0,
    @SerializedName("total_coin")
    val totalCoin: Int = 0,
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("purchase_token")
    val purchaseToken: String = ""
)
