/*
 * One saved search query of search_history: the query text (the key) and when it was last run,
 * in epoch milliseconds.
 */
package app.search

data class SearchHistory(@JvmField val query: String, @JvmField val time: Long)

typealias HistoryItem = SearchHistory
