/*
 * The offline copies of the home and category lists (cache_home_*, cache_category_*), kept as
 * Gson JSON in AppPrefs so a screen can show the last list at once, and the set of featured
 * episodes already watched (cache_featured_watched_episodes, comma-joined ids).
 * SessionCache.clearCache removes these keys.
 */
package app.cache

import com.fenvaro.ellatia.entity.Ellatia
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.veltanix.AppPrefs

object CacheRepository {
    @JvmField
    val gson = Gson()

    private val listType = object : TypeToken<List<Ellatia>>() {}.type

    /** The cached list under key, or null when none was saved (or it can't be read). */
    @JvmStatic
    fun getList(key: String): List<Ellatia>? {
        val json = AppPrefs.prefs?.getString(key, null) ?: return null
        return try {
            gson.fromJson<List<Ellatia>>(json, listType)
        } catch (e: Exception) {
            null
        }
    }

    /** The names the player code reads the lists by. */
    @JvmStatic fun load(key: String): List<Ellatia>? = getList(key)
    @JvmStatic fun read(key: String): List<Ellatia>? = getList(key)
    @JvmStatic fun get(key: String): List<Ellatia>? = getList(key)

    @JvmStatic
    fun saveList(key: String, list: List<Ellatia>) {
        AppPrefs.prefs?.edit()?.putString(key, gson.toJson(list))?.apply()
    }

    @JvmStatic fun saveRecommend(list: List<Ellatia>) = saveList("cache_home_recommend", list)
    @JvmStatic fun saveHot(list: List<Ellatia>) = saveList("cache_home_hot", list)
    @JvmStatic fun saveNew(list: List<Ellatia>) = saveList("cache_home_new", list)
    @JvmStatic fun saveRanking(list: List<Ellatia>) = saveList("cache_home_ranking", list)

    /** Saves the ids of the featured episodes already watched. */
    @JvmStatic
    fun save(watchedEpisodeIds: Set<String>) {
        AppPrefs.prefs?.edit()?.putString("cache_featured_watched_episodes", watchedEpisodeIds.joinToString(","))?.apply()
    }
}
