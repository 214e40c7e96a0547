/*
 * The main screen as the playback callback of its player pages: owner is the main activity, which
 * a page's "watch full series" control hands the episode to (OverlayClickListener).
 */
package app.main

import androidx.fragment.app.FragmentActivity
import app.playback.PlaybackCallback
import home.HomeHost
import host.HostCallbacks

open class MainPlaybackCallback(@JvmField val owner: FragmentActivity) :
    HostCallbacks(HomeHost(owner)), PlaybackCallback
