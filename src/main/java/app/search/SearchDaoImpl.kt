/*
 * The Room implementation of SearchHistoryDao: each call runs one statement of search_history on
 * the database's connection, on Room's query or transaction executor.
 */
package app.search

import androidx.room.CoroutinesRoom
import app.billing.SwitchFunction
import com.fenvaro.ellatia.db.AppDatabase_Impl
import db.sqlite.SupportConnection
import kotlinx.coroutines.flow.Flow

class SearchDaoImpl(private val database: AppDatabase_Impl) : SearchHistoryDao {
    private fun connection() = SupportConnection(database.openHelper.writableDatabase)

    // Reads and deletes run through the generated lambdas (SwitchFunction 1 and 3).
    @Suppress("UNCHECKED_CAST")
    private fun readAll(): List<SearchHistory> = SwitchFunction(1).invoke(connection()) as List<SearchHistory>

    override fun getSearchHistory(): Flow<List<SearchHistory>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("search_history")) { readAll() }

    override suspend fun getRecentHistory(): List<SearchHistory> =
        CoroutinesRoom.execute(database, false) { readAll() }

    override suspend fun clearHistory() {
        // Run inside Room's transaction, whose end tells the invalidation tracker, so the
        // getSearchHistory flow emits again.
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { SwitchFunction(3).invoke(connection()) }
        }
    }

    override suspend fun saveQuery(item: SearchHistory) {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction {
                connection().prepare("INSERT OR REPLACE INTO `search_history` (`query`,`time`) VALUES (?,?)").use {
                    it.bindText(item.query)
                    it.bindLong(item.time)
                    it.step()
                }
            }
        }
    }
}
