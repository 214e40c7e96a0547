/*
 * One selectable app language: its display name and its language tag (value).
 */
package language

data class ListItem(@JvmField val name: String, @JvmField val value: String)
