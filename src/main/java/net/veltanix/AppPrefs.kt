/*
 * The app's one preferences store ("video_player_prefs", set by App.onCreate) and the lookups on
 * it: session and Google keys (key_token, key_user, key_google_id, key_google_bound), the player
 * quality (key_quality), cached lists, and the coins each store product grants (its price code).
 * Java reads the static field prefs; Kotlin may also use sp or preferences, the same store.
 */
package net.veltanix

import android.content.SharedPreferences

object AppPrefs {
    @JvmField
    var prefs: SharedPreferences? = null

    var preferences: SharedPreferences
        get() = prefs ?: throw UninitializedPropertyAccessException("AppPrefs.preferences")
        set(value) { prefs = value }

    val sp: SharedPreferences get() = preferences

    /** Coins granted by each coin pack of the store, unless the store saved another count. */
    private val productCoins = mapOf("product_1" to 100, "product_2" to 300, "product_3" to 600, "product_4" to 1200)

    @JvmStatic
    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    @JvmStatic
    fun getCoinAmount(productId: String): Int =
        prefs?.getInt("coin_amount_$productId", -1)?.takeIf { it >= 0 } ?: productCoins[productId] ?: 0

    /** The coin count sent with a purchase of this product (the form field coin). */
    @JvmStatic
    fun getPriceCode(productId: String): Int = getCoinAmount(productId)
}
