/*
 * Routes a click on the coin reward dialog by the action code fixed at construction. Code 0 closes
 * the dialog, 1 runs ApplicationTask, and 2 enables AppSettings and signals an unlock. Any other
 * code branches on the fragment's current status.
 */
package app.coin

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.coin.AutoUnlockSetting as AppSettings
import app.consent.ApplicationTask
import app.unlock.UnlockPolicy
import com.fenvaro.ellatia.App
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Handles a click on one of the dialog's buttons, chosen by [action].
 */
class ActionClickListener(
    val fragment: CoinRewardDialogFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.close()
            1 -> {
                val app = fragment.activity?.application as App
                // runBlocking holds the click thread until ApplicationTask finishes.
                runBlocking(block = ApplicationTask(app))
            }
            2 -> {
                val app = fragment.activity?.application as App
                AppSettings.setEnabled(app, true)
                // tryEmit does not suspend, so the click never waits for collectors. The setting
                // is already enabled when the event fires.
                UnlockPolicy.unlockedEvents.tryEmit(true)
            }
            else -> when (fragment.status.ordinal) {
                // Status ordinals 0 to 2 only show a toast; ordinal 3 alone starts work.
                0 -> Toast.makeText(fragment.context, 2131952038, Toast.LENGTH_SHORT).show()
                1 -> Toast.makeText(fragment.context, 2131951703, Toast.LENGTH_SHORT).show()
                2 -> Toast.makeText(fragment.context, 2131951869, Toast.LENGTH_SHORT).show()
                3 -> {
                    val viewModel = fragment.viewModel
                    val activity = fragment.requireActivity()
                    // The load is launched in the view model's scope, so it is not tied to this
                    // click.
                    viewModel.showRewardedAd(activity, app.lifecycle.flow.DeferredTask(2, viewModel))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
