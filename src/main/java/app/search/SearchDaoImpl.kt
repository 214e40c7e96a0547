/*
 * The Room implementation of SearchHistoryDao: each call runs one statement of search_history on
 * the database's connection, on Room's query or transaction executor.
 */
package app.search

import androidx.room.CoroutinesRoom
import com.fenvaro.ellatia.db.AppDatabase_Impl
import db.sqlite.SupportConnection
import kotlinx.coroutines.flow.Flow

class SearchDaoImpl(private val database: AppDatabase_Impl) : SearchHistoryDao {
    private fun connection() = SupportConnection(database.openHelper.writableDatabase)

    // The statements of the generated lambdas (SwitchFunction 1 to 3, ActionDispatcher 5).
    private fun readAll(): List<SearchHistory> =
        connection().prepare("SELECT * FROM search_history ORDER BY time DESC").use { statement ->
            val queryIndex = SupportConnection.getColumnIndexOrThrow(statement, "query")
            val timeIndex = SupportConnection.getColumnIndexOrThrow(statement, "time")
            val list = ArrayList<SearchHistory>()
            while (statement.step()) {
                list.add(SearchHistory(statement.getString(queryIndex), statement.getLong(timeIndex)))
            }
            list
        }

    override fun getSearchHistory(): Flow<List<SearchHistory>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("search_history")) { readAll() }

    override suspend fun getRecentHistory(): List<SearchHistory> =
        CoroutinesRoom.execute(database, false) { readAll() }

    override suspend fun clearHistory() {
        // Run inside Room's transaction, whose end tells the invalidation tracker, so the
        // getSearchHistory flow emits again.
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { connection().prepare("DELETE FROM search_history").use { it.step() } }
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
