/*
 * Wraps an AppCompat action mode as a framework ActionMode, keeping the mode it wraps.
 */
package app.modes

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

class CompatModeWrapper(context: Context, @JvmField val wrappedMode: ActionMode) : SupportActionModeWrapper(context, wrappedMode)
