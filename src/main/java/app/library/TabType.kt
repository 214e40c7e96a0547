/*
 * The three library tabs: My List (COLLECTION), History and Liked episodes (FAVORITE), in the
 * order the tab strip shows them (TabTypeMapping reads their ordinals). The Java screens name My
 * List and Liked as MY_LIST and LIKE: the same constants.
 */
package app.library

enum class TabType {
    COLLECTION, HISTORY, FAVORITE;

    companion object {
        @JvmField val MY_LIST = COLLECTION
        @JvmField val LIKE = FAVORITE
    }
}
