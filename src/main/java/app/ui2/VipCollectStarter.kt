/*
 * Refreshes status, then renders the manager's holder flow. transformLatest runs
 * ConsentCollectBlock for each value and cancels the previous run when a new value arrives, while
 * VipStateCollector draws each result. The call suspends as long as collection lasts.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.flow.transformLatest

suspend fun PremiumFeaturesFragment.vipCollectStarter(
    layoutContainer: View,
    backBtn: TextView,
    iconView: _CountdownView,
    reloadBtn: View,
    errorView: View,
    height: Int,
) {
    getManager().refreshStatus()
    getManager().stateFlow
        .transformLatest(ConsentCollectBlock(getManager())).collect(
            VipStateCollector(
                layoutContainer,
                backBtn,
                iconView,
                reloadBtn,
                errorView,
                this,
                height
            )
        )
}
