/*
 * Reads and writes search_history, newest query first; saving a query again replaces its row
 * with the new time.
 */
package app.search

import kotlinx.coroutines.flow.Flow

interface SearchHistoryDao {
    /** The saved queries, emitted again whenever search_history changes. */
    fun getSearchHistory(): Flow<List<SearchHistory>>

    suspend fun getRecentHistory(): List<SearchHistory>

    suspend fun clearHistory()

    suspend fun saveQuery(item: SearchHistory)
}
