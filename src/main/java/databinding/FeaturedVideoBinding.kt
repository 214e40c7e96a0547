/*
 * One page of the featured feed (layout item_featured_video): the page root is the player
 * container (the player's surface goes in below the rest), content is the control layer on top.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvaro.ellatia.R

class FeaturedVideoBinding(@JvmField val root: View, @JvmField val content: Content) {
    class Content(@JvmField val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FeaturedVideoBinding {
            val root = inflater.inflate(R.layout.item_featured_video, parent, false)
            return FeaturedVideoBinding(root, Content(root.findViewById<View>(R.id.content)!!))
        }
    }
}
