/*
 * Whether the user is VIP, as the VIP screens ask after a restore: VipManager's state, which
 * follows what the store reports owned.
 */
package app.vip

import vip.VipManager

class VipChecker private constructor() {
    fun isVip(): Boolean = VipManager.instance.isVip()

    companion object {
        @JvmField val instance = VipChecker()
    }
}
