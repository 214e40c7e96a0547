/*
 * Builds the fragment's label on the I_2.a dispatcher, then sets it on the TextView back in the
 * caller's context.
 */
package app.ui2

import android.widget.TextView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun PremiumFeaturesFragment.showTextContinuation(target: TextView) {
    val label = withContext(Dispatchers.Default) {
        FragmentLabelLoader(this@showTextContinuation, null).invoke(this, null) as CharSequence?
    }
    target.text = label
}
