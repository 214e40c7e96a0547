/*
 * The app's image loader: puts the picture at a URL into an ImageView through Glide, centre
 * cropped with rounded corners of radiusDp, and tells onResult whether it came (true) or failed
 * (false).
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

object ImageLoader {

    @JvmStatic
    fun load(url: String?, imageView: ImageView, onResult: ((Boolean) -> Unit)?, radiusDp: Int) {
        val radiusPx = (radiusDp * imageView.resources.displayMetrics.density).roundToInt()
        var request = Glide.with(imageView).load(url)
        request = if (radiusPx > 0) {
            request.transform(CenterCrop(), RoundedCorners(radiusPx))
        } else {
            request.transform(CenterCrop())
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                onResult?.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onResult?.invoke(true)
                return false
            }
        }).into(imageView)
    }
}
