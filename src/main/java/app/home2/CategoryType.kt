/*
 * The home categories that open as a full list: the name passed as the "arg_category" argument
 * and the list type asked of the server. Their order is the order of the cache keys and titles.
 */
package app.home2

enum class CategoryType(@JvmField val category: String, val apiValue: String) {
    RECOMMEND("recommend", "recommend"),
    HOT("hot", "hot"),
    NEW("new", "new");

    companion object
}
