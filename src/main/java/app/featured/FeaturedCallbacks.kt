/*
 * The main screen's callbacks for the featured page: the host is the main activity (it shows the
 * swipe interstitial and opens series), and adapter is the main pager's page source.
 */
package app.featured

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.MainPlaybackCallback

class FeaturedCallbacks(activity: FragmentActivity, @JvmField val adapter: FragmentStateAdapter) :
    MainPlaybackCallback(activity)
