/*
 * One row of the language list: its id, the language code that is applied and saved, and the
 * label shown.
 */
package app.player.ui

data class ListItem(@JvmField val id: String, @JvmField val code: String, @JvmField val label: String)
