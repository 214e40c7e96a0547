/*
 * Shows a detail screen for the current ellatia, with its cover, title, episode line, tags,
 * synopsis and list icon. onCreateView binds the views by hand. onViewCreated then fills them,
 * preferring non-empty values from the arguments Bundle and otherwise falling back to
 * EllatiaPlaybackManager.currentEllatia. onCreateView must run first, because binding is lateinit.
 */
package app.detail

import compat.BackCallbackCompat
import consent.ViewBinder
import app.databinding.DetailBinding
import app.image.ImageLoader
import app.language.AppLanguage
import app.home.EllatiaCacheViewModel
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.entity.Tag
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView

class FeaturedEllatiaFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so reading it before then throws.
     */
    lateinit var binding: DetailBinding
    @JvmField val viewModel: Lazy<EllatiaCacheViewModel> = activityViewModels()
    /**
     * Optional overrides read from the arguments; null or empty means the current ellatia's value
     * is used.
     */
    private var coverUrl: String? = null
    private var tags: ArrayList<Tag>? = null
    private var synopsis: String? = null
    private var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment attaches the returned view
        // itself.
        val view = inflater.inflate(2131558530, null, false)
        // Binds the layout by hand, reporting the first view that is missing.
        var missingId = 2131362220
        // Each lookup sets missingId first, so a failed lookup leaves it naming that view. For
        // example, a missing cover image leaves it at 2131362332.
        val tagsLayout = ViewBinder.findChildViewById(2131362220, view) as FlexboxLayout?
        if (tagsLayout != null) {
            missingId = 2131362332
            val coverImage = ViewBinder.findChildViewById(2131362332, view) as ShapeableImageView?
            if (coverImage != null) {
                missingId = 2131362338
                val myListIcon = ViewBinder.findChildViewById(2131362338, view) as AppCompatImageView?
                if (myListIcon != null) {
                    missingId = 2131362629
                    val closeButton = ViewBinder.findChildViewById(2131362629, view) as RelativeLayout?
                    if (closeButton != null) {
                        missingId = 2131362852
                        val synopsisText = ViewBinder.findChildViewById(2131362852, view) as TextView?
                        if (synopsisText != null) {
                            missingId = 2131362872
                            val episodeText = ViewBinder.findChildViewById(2131362872, view) as TextView?
                            if (episodeText != null) {
                                missingId = 2131362892
                                // This view and the one checked next must exist, but neither is
                                // kept in the binding.
                                if ((ViewBinder.findChildViewById(2131362892, view) as TextView?) != null) {
                                    missingId = 2131362896
                                    val titleText = ViewBinder.findChildViewById(2131362896, view) as TextView?
                                    if (titleText != null) {
                                        missingId = 2131362899
                                        if ((ViewBinder.findChildViewById(2131362899, view) as TextView?) != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws.
                                            val root = view as ConstraintLayout
                                            binding = DetailBinding(
                                                root, tagsLayout, coverImage, myListIcon,
                                                closeButton, synopsisText, episodeText, titleText
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments every override stays null, and all values come from the current
        // ellatia.
        arguments?.let { args ->
            coverUrl = args.getString("featured_cover_url")
            // From API 33 the tags are read through BackCallbackCompat; older versions read
            // "featured_tags" with the untyped getParcelableArrayList.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BackCallbackCompat.getFeaturedTags(
                    args
                )?.let {
                    tags = it as ArrayList<Tag>
                }
            } else {
                args.getParcelableArrayList<Tag>("featured_tags")
                    ?.let { tags = it }
            }
            synopsis = args.getString("featured_synopsis")
            title = args.getString("featured_ellatia_title")
        }
        // With no current ellatia the views keep their layout contents, and only the close handler
        // below is set.
        val ellatia = EllatiaPlaybackManager.currentEllatia
        if (ellatia != null) {
            // An empty string counts as missing, so it falls back to the ellatia's cover just as
            // null does.
            val cover = coverUrl?.takeIf { it.isNotEmpty() } ?: ellatia.coverUrl
            ImageLoader.load(cover, binding.coverImage, null, 8)
            binding.titleText.text = title?.takeIf {
                it.isNotEmpty()
            } ?: ellatia.title
            // lastEpisodeIndex is the only argument to the format string.
            val episode = getString(2131951882, ellatia.userEllatia.lastEpisodeIndex)
            binding.episodeText.text = episode

            val tagList = tags?.takeIf { it.isNotEmpty() } ?: ellatia.tags
            // If both sources are empty, tag views already in the layout are left in place.
            if (tagList.isNotEmpty()) {
                // Clears the old tag views first, so running this again does not duplicate them.
                binding.tagsLayout.removeAllViews()
                tagList.forEach {
                    val tagView = (LayoutInflater.from(binding.root.context)
                        .inflate(2131558560, binding.tagsLayout, false) as TextView)
                        .apply {
                            // The label falls back in order: the translation for the current app
                            // language, then the tag's default language, then its slug.
                            text = it.translations[AppLanguage.current()]
                                ?: it.translations[it.defaultLang]
                                ?: it.slug
                        }
                    binding.tagsLayout.addView(tagView)
                }
            }

            binding.synopsisText.text = synopsis?.takeIf { it.isNotEmpty() } ?: ellatia.introduction
            // Lets a long synopsis scroll inside its TextView.
            binding.synopsisText.movementMethod = ScrollingMovementMethod()

            // The drawable depends only on whether isInMyList() is true.
            binding.myListIcon.setImageDrawable(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    binding.myListIcon.context,
                    if (ellatia.userEllatia.isInMyList)
                        2131231189
                    else
                        2131231191
                )
            )
        }
        // Set whether or not a ellatia exists; supportFinishAfterTransition finishes the activity,
        // reversing a shared-element transition if one ran.
        binding.closeButton.setOnClickListener {
            requireActivity().apply {
                supportFinishAfterTransition()
            }
        }
    }
}
