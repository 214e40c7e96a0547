/*
 * Views of the series player screen (layout fragment_play): the episode pager, the error bar with
 * its message and the loading view with its animation.
 */
package consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.ellatia.R

/**
 * Instances come from inflate below; the constructor only stores views that have already been
 * found, so it can also wrap views found some other way.
 */
class EllatiaBinding(
    @JvmField val root: View,
    @JvmField val viewPager: ViewPager2,
    @JvmField val actionBar: ActionBar,
    @JvmField val loadingView: LoadingView,
) {
    class ActionBar(@JvmField val root: View, @JvmField val messageText: TextView)

    class LoadingView(@JvmField val root: View, @JvmField val animationView: LottieAnimationView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): EllatiaBinding {
            // Passing false uses parent only for layout params, so the returned root is not
            // attached and the caller must add it.
            val root = inflater.inflate(R.layout.fragment_play, parent, false)
            // Each lookup ends in !!, so a layout missing one of these ids fails here with a
            // NullPointerException instead of at first use.
            val bar = root.findViewById<View>(R.id.actionBar)!!
            val loading = root.findViewById<View>(R.id.loadingView)!!
            // The message text and the animation are searched inside their own containers, so a
            // matching id elsewhere in fragment_play is never picked up.
            return EllatiaBinding(
                root,
                root.findViewById<ViewPager2>(R.id.viewPager)!!,
                ActionBar(bar, bar.findViewById<TextView>(R.id.messageText)!!),
                LoadingView(loading, loading.findViewById<LottieAnimationView>(R.id.animationView)!!),
            )
        }
    }
}
