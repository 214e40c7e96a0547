/*
 * The main screen as host of its pages: the activity that shows ads and opens other screens.
 */
package home

import androidx.fragment.app.FragmentActivity

open class HomeHost(@JvmField val activity: FragmentActivity)
