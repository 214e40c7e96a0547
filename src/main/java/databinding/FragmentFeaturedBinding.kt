/*
 * Views of the featured tab (layout fragment_featured): the episode pager, the error layout with
 * its text and retry button, the loading layer and the footer shown when pulling past the last
 * page. The error and loading layers are reachable under both names the featured code uses.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.ellatia.R

class FragmentFeaturedBinding(
    @JvmField val root: View,
    @JvmField val viewPager: ViewPager2,
    @JvmField val emptyLayout: ErrorLayout,
    @JvmField val loParent: LoadingLayout,
    @JvmField val footerLoadingContainer: View,
    @JvmField val footerLoadingView: LottieAnimationView,
    @JvmField val footerLoadingText: TextView,
) {
    val errorLayout: ErrorLayout get() = emptyLayout
    val loadingLayout: LoadingLayout get() = loParent

    class ErrorLayout(@JvmField val root: View, @JvmField val errorText: TextView, @JvmField val btnRetry: View)

    class LoadingLayout(@JvmField val root: View, @JvmField val lottieLoading: LottieAnimationView) {
        val loadingAnimation: LottieAnimationView get() = lottieLoading
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentFeaturedBinding {
            val root = inflater.inflate(R.layout.fragment_featured, parent, attach)
            val empty = root.findViewById<View>(R.id.emptyLayout)!!
            val loading = root.findViewById<View>(R.id.loParent)!!
            return FragmentFeaturedBinding(
                root,
                root.findViewById<ViewPager2>(R.id.viewPager)!!,
                ErrorLayout(empty, empty.findViewById<TextView>(R.id.errorText)!!, empty.findViewById<View>(R.id.btnRetry)!!),
                LoadingLayout(loading, loading.findViewById<LottieAnimationView>(R.id.lottieLoading)!!),
                root.findViewById<View>(R.id.footerLoadingContainer)!!,
                root.findViewById<LottieAnimationView>(R.id.footerLoadingView)!!,
                root.findViewById<TextView>(R.id.footerLoadingText)!!,
            )
        }
    }
}
