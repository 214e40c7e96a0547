/*
 * Yields a view and, for a ViewGroup, all of its descendants, so a sequence builder walks the
 * whole subtree.
 */
package viewtree

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

/** Rekurzivně vrátí každý [View], zleva doprava, shora dolů. */
suspend fun SequenceScope<View>.yieldViewTree(view: View) {
    yield(view)
    if (view is ViewGroup) yieldAll(view.descendants)
}
