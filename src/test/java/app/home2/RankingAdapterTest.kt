/*
 * Robolectric test that wraps RankingAdapter in a bare RecyclerView and binds one ranked series
 * carrying three tags. Each tag takes a different label path: a translation for the current
 * locale, a default-language label far too wide for one line, and a tag with no translations.
 * After submitList the main looper is idled so the bind and the posted tag layout run. The bound
 * holder's tag row must then hold only the labels that fit, in order, next to the rank text.
 */
package app.home2

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Tag
import net.ellazo.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home ranking row's one-line tag row (RankingAdapter variant 0 posting TagFlowRunnable 2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingAdapterTest {

    @Test
    fun tagRowShowsTranslatedLabelsAndSkipsOnlyTheOneThatDoesNotFit() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // The click callback does nothing; only the bound views are read.
        val adapter = RankingAdapter { _: Any? -> Unit }
        list.adapter = adapter
        // Setting the list as the content view attaches it, so layout runs and view holders are
        // created.
        activity.setContentView(list)

        val tags = listOf(
            Tag(slug = "romance", defaultLang = "fr", translations = mapOf(ApiClient.getLocale() to "Romance", "fr" to "Amour")),
            // No label for the current language: the default language's, far too wide for one line.
            Tag(slug = "long", defaultLang = "fr", translations = mapOf("fr" to "x".repeat(2000))),
            // No translation at all: the slug.
            Tag(slug = "ceo"),
        )
        adapter.submitList(listOf(Ellatia(id = "s1", title = "Series", rank = 1, tags = tags)))
        // Idled three times so that work queued while an earlier idle ran, such as the tag row's
        // posted layout, also runs.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

        val holder = list.findViewHolderForAdapterPosition(0) as EllatiaViewHolder
        val row = holder.binding.tagsLayout
        val labels = (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        // The wide label is dropped while the slug after it still shows, so a label that doesn't
        // fit is skipped rather than ending the row there.
        assertEquals(listOf("Romance", "ceo"), labels)
        assertEquals("1", (holder.binding.rankText as TextView).text.toString())
    }
}
