/*
 * Asks the fragment's consent controller to refresh, then collects a flow built from that
 * controller's stateFlow into a VipStateRenderer holding the given views.
 */
package app.ui2

import app.cache.flow.PollCollector
import kotlinx.coroutines.flow.transformLatest
import android.view.View
import android.widget.TextView
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import fenvaro.iab.lib.vip.utils.widget._ScrollFixView

internal class VipStateObserver(
    private val fragment: VipDialogFragment,
    private val contentView: View,
    private val headerView: View,
    private val statusText: TextView,
    private val countdownView: _CountdownView,
    private val loadingView: View,
    private val errorView: View,
    private val scrollView: _ScrollFixView,
    private val itemHeight: Int
) {

    suspend fun observe() {
        val controller = fragment.consentController()
        controller.refreshStatus()
        // The controller is fetched again after refreshStatus, and the flow is built from this
        // second instance.
        val current = fragment.consentController()
        // observe does not return while states keep arriving; cancelling the calling coroutine
        // stops rendering.
        val flow = current.stateFlow.transformLatest(
            PollCollector(current, 1)
        )
        // Spustí collect()
        flow.collect(
            VipStateRenderer(
                contentView,
                headerView,
                statusText,
                countdownView,
                loadingView,
                errorView,
                scrollView,
                itemHeight,
                fragment
            )
        )
    }
}
