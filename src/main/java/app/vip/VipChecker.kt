/*
 * Answers whether the user is VIP, from the app-wide VipManager's state.
 */
package app.vip

import vip.VipManager

class VipChecker private constructor() {
    fun isVip(): Boolean = VipManager.instance.isVip()

    companion object {
        @JvmField val instance = VipChecker()
    }
}
