/*
 * What a user may watch without unlocking: an active VIP subscription opens every episode and the
 * high qualities. unlockedEvents (also read as updates / ioScope) carries a true whenever episodes
 * were unlocked somewhere else (a VIP purchase, a claimed reward), so the open player resumes.
 */
package app.unlock

import kotlinx.coroutines.flow.MutableSharedFlow

object UnlockPolicy {

    /** Set by the billing side when the VIP state is known or changes. */
    @JvmStatic
    var vipActive = false

    @JvmField
    val unlockedEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    @JvmField
    val updates = unlockedEvents

    @JvmField
    val ioScope = unlockedEvents

    @JvmStatic fun isVip() = vipActive

    @JvmStatic fun isUnlocked() = vipActive

    @JvmStatic fun isEnabled() = vipActive

    @JvmStatic fun hasFullAccess() = vipActive

    @JvmStatic fun isAllUnlocked() = vipActive

    @JvmStatic fun isLockDisabled() = vipActive

    @JvmStatic fun canPlayWithoutUnlock() = vipActive
}
