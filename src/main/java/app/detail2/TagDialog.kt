/*
 * Shows a themed dialog describing an item: its cover image, title, episode count, synopsis and
 * one label per tag. On creation it inflates the tag layout, looks up each required view in turn
 * and stores them in a LazyViewModel. It then fills those views from the constructor values. The
 * id variable tracks the lookup in progress, so a failure names the exact missing view. Tag labels
 * prefer the client locale, then the tag's default language, then its slug.
 */
package app.detail2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ellatia.dialog.BaseThemedDialog
import bindings.TagSheetBinding as LazyViewModel
import com.bumptech.glide.Glide
import com.fenvaro.ellatia.entity.Tag
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.util.Preconditions
import com.fenvaro.ellatia.R
import image.ImageUrls
import net.ellazo.ApiClient

class TagDialog(
    context: Context,
    val coverUrl: String,
    val title: String,
    val episodeCount: Int,
    val tags: List<Tag>,
    val synopsis: String
) : BaseThemedDialog(context, R.style.Theme_Dialog_Common, 1) {

    /**
     * Set in onCreate only once every view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LazyViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflated without a parent, so the root is attached only by setContentView below.
        val viewRoot = inflater.inflate(R.layout.dialog_tag, null, false)
        // Bind the layout's views; a missing one ends in the exception below.
        var id = R.id.container_tags
        val container: FlexboxLayout? = viewRoot.findViewById(id)
        if (container != null) {
            id = R.id.iv_cover
            val coverView: ShapeableImageView? = viewRoot.findViewById(id)
            if (coverView != null) {
                id = R.id.tv_episodes
                val episodesView: TextView? = viewRoot.findViewById(id)
                if (episodesView != null) {
                    id = R.id.tv_synopsis
                    val synopsisView: TextView? = viewRoot.findViewById(id)
                    if (synopsisView != null) {
                        id = R.id.tv_title
                        val titleView: TextView? = viewRoot.findViewById(id)
                        if (titleView != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val layout = viewRoot as ConstraintLayout
                            binding = LazyViewModel(0)
                            binding.tagsLayout = container
                            binding.coverView = coverView
                            binding.episodesView = episodesView
                            binding.synopsisView = synopsisView
                            binding.titleView = titleView

                            setContentView(layout)

                            // An empty URL skips the image load and leaves the cover view as
                            // inflated.
                            if (coverUrl.isNotEmpty()) {
                                val ctx = this.getContext()
                                Preconditions.checkNotNull(ctx, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
                                Glide.get(ctx).requestManagerRetriever.get(ctx)
                                    .asDrawable()
                                    .load(ImageUrls.sized(480, coverUrl))
                                    .into(binding.coverView as ShapeableImageView)
                            }

                            (binding.titleView as TextView).text = title
                            // Formats the episodes string resource with the count; for example, 12
                            // fills its placeholder with 12.
                            val epText = context.getString(R.string.episodes, episodeCount)
                            (binding.episodesView as TextView).text = epText
                            (binding.synopsisView as TextView).text = synopsis
                            (binding.tagsLayout as FlexboxLayout).removeAllViews()
                            // The container is cleared first, so each tag yields one label. A tag
                            // listed twice yields two labels, and an empty list leaves the
                            // container empty.
                            for (tag in tags) {
                                // Inflated against the container for its layout params but not
                                // attached, so the addView below attaches it exactly once.
                                val itemView = LayoutInflater.from(context).inflate(R.layout.view_tag_item, binding.tagsLayout as FlexboxLayout, false)
                                val tagView = itemView as TextView
                                // For example, if translations lack the current locale but hold
                                // defaultLang, that text is used; if both are missing, the slug is
                                // shown.
                                var tagName = tag.translations.get(ApiClient.getLocale())
                                if (tagName == null) {
                                    tagName = tag.translations.get(tag.defaultLang) ?: tag.slug
                                }
                                tagView.text = tagName
                                (binding.tagsLayout as FlexboxLayout).addView(tagView)
                            }
                            // Returning here skips the exception below, which is reached only when
                            // a lookup returned null.
                            return
                        }
                    }
                }
            }
        }
        // id still holds the view whose lookup failed, so if only tv_title is missing, the message
        // names that resource.
        throw NullPointerException("Missing required view with ID: ".plus(viewRoot.getResources().getResourceName(id)))
    }
}
