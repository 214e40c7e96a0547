/*
 * Fills a one-line tag row on one of four player or card views, or ends a scheduler job, depending
 * on kind. EpisodeOverlay posts kind 0 to its own tag row, so run happens on the UI thread once
 * that row can report a width. Each tag branch clears the row and computes its inner width. It
 * then inflates a single-line label per tag, measures the label at its natural size and keeps it
 * only if the running total still fits. Kinds 0 and 1 take a ready list of tags, while kinds 2 and
 * 3 take a Ellatia and read its tags.
 */
package app.player

import android.app.job.JobParameters
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.home2.CardViewHolder
import app.home2.EllatiaViewHolder
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Tag
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.flexbox.FlexboxLayout
import net.ellazo.ApiClient

// Kinds 0-3 fill a tag row with only the tags that fit on one line; any other kind finishes a scheduled job.
class TagFlowRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Each branch casts target and payload to the types its kind expects, so a mismatched pair
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val v = target as EpisodeOverlay
                v.flexTags.removeAllViews()
                val maxW = v.flexTags.width - v.flexTags.paddingStart - v.flexTags.paddingEnd
                // A row that is not laid out yet reports width 0, so nothing is added, and the
                // removal above leaves it empty rather than showing stale tags.
                if (maxW <= 0) return
                var curW = 0
                // Kinds 0 and 1 receive the tag list itself as the payload.
                val tags: List<Tag> = payload as List<Tag>
                for (tag in tags) {
                    // Inflating against the row without attaching it gives the label
                    // FlexboxLayout.LayoutParams, which the cast below relies on.
                    val tv = LayoutInflater.from(v.controlRoot.context).inflate(R.layout.item_tag_single_line, v.flexTags, false) as TextView
                    // The label falls back from the translation for the current locale, to the one
                    // for the tag's default language, and then to the slug.
                    val label = tag.translations[ApiClient.getLocale()] ?: (tag.translations[tag.defaultLang] ?: tag.slug)
                    tv.text = label
                    tv.maxLines = 1
                    tv.textSize = 12f
                    // UNSPECIFIED lets the label take its full one-line width, so measuredWidth is
                    // the space it really needs.
                    tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val lp = tv.layoutParams as FlexboxLayout.LayoutParams
                    lp.flexShrink = 0f
                    // Margins count toward the space a tag takes up.
                    val totalW = tv.measuredWidth + lp.marginStart + lp.marginEnd
                    // A tag that does not fit is skipped, and the loop goes on. With maxW 300 and
                    // widths 200, 150 and 80, the first tag is added (curW 200), the second would
                    // reach 350 and is dropped, and the third brings curW to 280. Later, narrower
                    // tags can therefore fill the gap.
                    if (totalW <= maxW && totalW + curW <= maxW) {
                        v.flexTags.addView(tv, lp)
                        curW += totalW
                    }
                }
            }
            1 -> {
                val v = target as EllatiaControlView
                v.tagLayout.removeAllViews()
                val maxW = v.tagLayout.width - v.tagLayout.paddingStart - v.tagLayout.paddingEnd
                if (maxW <= 0) return
                var curW = 0
                val tags: List<Tag> = payload as List<Tag>
                for (tag in tags) {
                    val tv = LayoutInflater.from(v.controlRoot.context).inflate(R.layout.item_tag_single_line, v.tagLayout, false) as TextView
                    val label = tag.translations[ApiClient.getLocale()] ?: (tag.translations[tag.defaultLang] ?: tag.slug)
                    tv.text = label
                    tv.maxLines = 1
                    tv.textSize = 12f
                    tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val lp = tv.layoutParams as FlexboxLayout.LayoutParams
                    lp.flexShrink = 0f
                    val totalW = tv.measuredWidth + lp.marginStart + lp.marginEnd
                    if (totalW <= maxW && totalW + curW <= maxW) {
                        v.tagLayout.addView(tv, lp)
                        curW += totalW
                    }
                }
            }
            // Kinds 2 and 3 take a Ellatia and use its tags, and they keep the text size from the
            // layout instead of forcing 12sp as kinds 0 and 1 do.
            2 -> {
                val v = target as EllatiaViewHolder
                v.binding.tags.removeAllViews()
                val maxW = v.binding.tags.width - v.binding.tags.paddingStart - v.binding.tags.paddingEnd
                if (maxW <= 0) return
                var curW = 0
                val p = payload as Ellatia
                for (tag in p.tags) {
                    val tv = LayoutInflater.from(v.binding.root.context).inflate(R.layout.item_tag_single_line, v.binding.tags, false) as TextView
                    val label = tag.translations[ApiClient.getLocale()] ?: (tag.translations[tag.defaultLang] ?: tag.slug)
                    tv.text = label
                    tv.maxLines = 1
                    tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val lp = tv.layoutParams as FlexboxLayout.LayoutParams
                    lp.flexShrink = 0f
                    val totalW = tv.measuredWidth + lp.marginStart + lp.marginEnd
                    if (totalW <= maxW && totalW + curW <= maxW) {
                        v.binding.tags.addView(tv, lp)
                        curW += totalW
                    }
                }
            }
            3 -> {
                val v = target as CardViewHolder
                v.binding.tags.removeAllViews()
                val maxW = v.binding.tags.width - v.binding.tags.paddingStart - v.binding.tags.paddingEnd
                if (maxW <= 0) return
                var curW = 0
                val p = payload as Ellatia
                for (tag in p.tags) {
                    val tv = LayoutInflater.from(v.binding.root.context).inflate(R.layout.item_tag_single_line, v.binding.tags, false) as TextView
                    val label = tag.translations[ApiClient.getLocale()] ?: (tag.translations[tag.defaultLang] ?: tag.slug)
                    tv.text = label
                    tv.maxLines = 1
                    tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val lp = tv.layoutParams as FlexboxLayout.LayoutParams
                    lp.flexShrink = 0f
                    val totalW = tv.measuredWidth + lp.marginStart + lp.marginEnd
                    if (totalW <= maxW && totalW + curW <= maxW) {
                        v.binding.tags.addView(tv, lp)
                        curW += totalW
                    }
                }
            }
            else -> {
                // Passing false as wantsReschedule reports the job as complete without asking the
                // system for a retry.
                val svc = target as JobInfoSchedulerService
                val params = payload as JobParameters
                svc.jobFinished(params, false)
            }
        }
    }
}
