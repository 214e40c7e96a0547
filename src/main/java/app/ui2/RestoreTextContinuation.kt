/*
 * Builds the dialog's label on the I_2.a dispatcher, then sets it on the TextView back in the
 * caller's context.
 */
package app.ui2

import android.widget.TextView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun VipDialogFragment.restoreTextContinuation(target: TextView) {
    val label = withContext(Dispatchers.Default) {
        SecondaryLabelLoader(this@restoreTextContinuation, null).invoke(this, null) as CharSequence?
    }
    target.text = label
}
