/*
 * What a user may watch without unlocking: an active VIP subscription opens every episode and the
 * high qualities. unlockedEvents carries a true whenever episodes may have been unlocked somewhere
 * else: VIP began (VipManager), or the user chose on the top-up sheet how a locked episode is
 * unlocked (ActionClickListener 1 and 2), which the play screen turns into an unlock with coins on
 * the server. updates and ioScope pass that signal on only while VIP is active, so what they start
 * (the open player resuming, a VIP-only quality being applied) never runs for a choice alone.
 */
package app.unlock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

object UnlockPolicy {

    /** Set by the billing side when the VIP state is known or changes. */
    @JvmStatic
    var vipActive = false

    @JvmField
    val unlockedEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    @JvmField
    val updates: Flow<Boolean> = unlockedEvents.filter { vipActive }

    @JvmField
    val ioScope = updates

    @JvmStatic fun isVip() = vipActive

    @JvmStatic fun isUnlocked() = vipActive

    @JvmStatic fun isEnabled() = vipActive

    @JvmStatic fun hasFullAccess() = vipActive

    @JvmStatic fun isAllUnlocked() = vipActive

    @JvmStatic fun isLockDisabled() = vipActive

    @JvmStatic fun canPlayWithoutUnlock() = vipActive
}
