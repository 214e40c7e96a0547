/*
 * Builds the dialog's label on the I_2.a dispatcher, then sets it on the TextView back in the
 * caller's context.
 */
package app.ui2

import android.widget.TextView
import kotlinx.coroutines.withContext
import y9.I_2

suspend fun VipDialogFragment.restoreTextContinuation(target: TextView) {
    val label = withContext(I_2.a) {
        SecondaryLabelLoader(this@restoreTextContinuation)
    }
    target.text = label
}
