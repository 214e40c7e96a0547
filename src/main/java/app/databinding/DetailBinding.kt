/*
 * Views of the series detail tab in the featured info sheet (layout fragment_featured_ellatia).
 */
package app.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView

class DetailBinding(
    @JvmField val root: View,
    @JvmField val tagsLayout: FlexboxLayout,
    @JvmField val coverImage: ShapeableImageView,
    @JvmField val myListIcon: AppCompatImageView,
    @JvmField val closeButton: RelativeLayout,
    @JvmField val synopsisText: TextView,
    @JvmField val episodeText: TextView,
    @JvmField val titleText: TextView,
)
