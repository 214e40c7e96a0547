/*
 * The VIP screens' part of app.player.ui.ActionClickListener (kind 6: PremiumFeaturesFragment,
 * kind 7: VipDialogFragment): the "VIP owned" panel's link opens subscription management in Play
 * for the owned plan, and does nothing when no plan is owned (a bought one-time product).
 */
package app.ui2

import android.view.View
import androidx.fragment.app.Fragment
import app.cache.flow.ActivatedState
import consent.ConsentController

class ActionClickListener(private val kind: Int, private val state: ActivatedState, private val fragment: Fragment) :
    View.OnClickListener {
    constructor(state: ActivatedState, fragment: VipDialogFragment) : this(7, state, fragment)

    override fun onClick(view: View) {
        val offer = state.active ?: return
        if (kind == 6) {
            PremiumFeaturesFragment.prepareManage(fragment as PremiumFeaturesFragment)
        } else {
            VipDialogFragment.prepareManage(fragment as VipDialogFragment)
        }
        ConsentController.openSubscriptionManagement(fragment.requireActivity(), offer)
    }
}
