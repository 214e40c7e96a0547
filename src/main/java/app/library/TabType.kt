/*
 * The three library tabs: My List (COLLECTION), History and Liked episodes (FAVORITE), in the
 * order the tab strip shows them (TabTypeMapping reads their ordinals).
 */
package app.library

enum class TabType { COLLECTION, HISTORY, FAVORITE }
