/*
 * The episode lists of each series, kept in memory and as Gson JSON in AppPrefs
 * (cache_episodes_<id>), so the player shows the last known episodes (with their like flags)
 * at once and merges the server's list afterwards.
 */
package app.cache

import com.fenvaro.ellatia.entity.Episodes
import com.google.gson.reflect.TypeToken
import net.veltanix.AppPrefs

object EpisodesCache {

    private val listType = object : TypeToken<List<Episodes>>() {}.type
    private val memory = HashMap<String, List<Episodes>>()

    /** The cached episodes of a series, or null when none were saved. */
    @JvmStatic
    @Synchronized
    fun getEpisodes(ellatiaId: String): List<Episodes>? {
        memory[ellatiaId]?.let { return it }
        val json = AppPrefs.prefs?.getString("cache_episodes_$ellatiaId", null) ?: return null
        val list: List<Episodes> = try {
            CacheRepository.gson.fromJson(json, listType)
        } catch (e: Exception) {
            return null
        } ?: return null
        memory[ellatiaId] = list
        return list
    }

    @JvmStatic
    fun episodesFor(ellatiaId: String): List<Episodes>? = getEpisodes(ellatiaId)

    @JvmStatic
    @Synchronized
    fun saveEpisodes(ellatiaId: String, episodes: List<Episodes>) {
        val copy = episodes.toList()
        memory[ellatiaId] = copy
        AppPrefs.prefs?.edit()?.putString("cache_episodes_$ellatiaId", CacheRepository.gson.toJson(copy))?.apply()
    }

    /** Whether a cached list and a fresh one hold the same episodes (null never matches). */
    @JvmStatic
    fun isSame(cached: List<Episodes>?, fresh: List<Episodes>): Boolean = cached != null && cached == fresh
}
