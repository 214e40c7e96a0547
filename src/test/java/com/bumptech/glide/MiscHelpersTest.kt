/*
 * Checks how MiscHelpers resumes a series. Two home caches are filled with progress for series
 * s01. A card without progress is then opened, and openEllatia starts an activity with the id as
 * an extra and leaves the merged series in PlayActivity.pendingEllatia. mergeEllatiaProgress is
 * then called directly on a card that has its own progress.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.Application
import app.cache.CacheRepository
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia
import com.fenvaro.ellatia.ui.play.PlayActivity
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Resume: a series opened from a list picks up the progress the home caches hold for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiscHelpersTest {
    /**
     * Saves a one-item list under the key: series s01 with the given episode index, progress and a
     * single unlocked episode.
     */
    private fun cached(key: String, index: Int, progress: Long, unlocked: Int) = CacheRepository.saveList(key,
        listOf(Ellatia(id = "s01", userEllatia = UserEllatia("s01", lastEpisodeIndex = index, lastEpisodeProgress = progress, unlockedEpisodes = mutableListOf(unlocked)))))

    @Test
    fun openingFillsMissingProgressFromTheFirstCacheThatHoldsTheSeries() {
        // Points AppPrefs at the test app's preferences before the caches are written.
        AppPrefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("video_player_prefs", 0)
        cached("cache_home_hot", 3, 12_000L, 1)
        // Both caches hold s01; the hot cache's 3, 12000 and [1] are expected over the new cache's
        // 5, 50000 and [2].
        cached("cache_home_new", 5, 50_000L, 2)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()

        // A card without progress resumes where the recommend/hot/new/ranking caches (first hit) say.
        MiscHelpers.openEllatia(home, Ellatia(id = "s01", title = "Series"))
        // The card's id reaches the started activity as the ellatia_id extra.
        assertEquals("s01", shadowOf(home).nextStartedActivity.getStringExtra("ellatia_id"))
        val up = PlayActivity.pendingEllatia!!.userEllatia
        assertEquals(listOf(3, 12_000L, listOf(1)), listOf(up.lastEpisodeIndex, up.lastEpisodeProgress, up.unlockedEpisodes))
        // The card's title is kept while its progress comes from the cache.
        assertEquals("Series", PlayActivity.pendingEllatia!!.title)

        // The card's own progress wins; unlocked episodes are joined.
        val own = Ellatia(id = "s01", userEllatia = UserEllatia("s01", lastEpisodeIndex = 4, lastEpisodeProgress = 700L, unlockedEpisodes = mutableListOf(4)))
        val merged = MiscHelpers.mergeEllatiaProgress(own).userEllatia
        // Index and progress stay 4 and 700, and the hot cache's unlocked episode 1 is appended
        // after the card's 4.
        assertEquals(listOf(4, 700L, listOf(4, 1)), listOf(merged.lastEpisodeIndex, merged.lastEpisodeProgress, merged.unlockedEpisodes))
    }
}
