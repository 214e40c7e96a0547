/*
 * The saves syncProgressToServer starts: Saves keeps the series (with its watch state) in the
 * local history table and announces the last play, Cache sends the watch state to the server
 * (POST user/ellatia/state).
 */
package app.player

import android.util.Log
import app.cache.SessionCache
import com.fenvaro.ellatia.db.AppDatabase
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia
import com.google.gson.Gson
import net.ellazo.ApiClient

object Launcher {
    object Saves {
        /**
         * Upserts the series as JSON by id (skipped while the database has not been opened), then
         * tells the screens its new last play (ResumeTraceCollector emits NotifyUserLastPlay).
         */
        suspend fun saveEllatia(ellatia: Ellatia, isFeatured: Boolean) {
            val db = AppDatabase.instance
            if (db != null) {
                db.openHelper.writableDatabase.execSQL(
                    "INSERT OR REPLACE INTO history_table (ellatiaId, ellatiaJson) VALUES (?, ?)",
                    arrayOf<Any>(ellatia.id, Gson().toJson(ellatia)),
                )
                Log.d("resumeTrace", "[save] local id=${ellatia.id} featured=$isFeatured")
            }
            ResumeTraceCollector(ellatia, isFeatured).collect()
        }
    }

    object Cache {
        /** isInMyList is 1, 0 or null (unknown); the favorite flag is left to the server. */
        suspend fun saveState(state: UserEllatia, isInMyList: Int?) {
            try {
                ApiClient.api.updateEllatiaState(
                    SessionCache.token, state.ellatiaId, state.lastEpisodeId, state.lastEpisodeIndex,
                    state.lastEpisodeProgress.toInt(), state.lastEpisodeDuration.toInt(), null, isInMyList,
                    state.unlockedEpisodes.joinToString(","), ApiClient.getLocale(),
                )
            } catch (e: Exception) {
                Log.e("resumeTrace", "[save] state failed: ${e.message}")
            }
        }
    }
}
