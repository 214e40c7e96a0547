/*
 * One language of a language list, compared as a whole (DiffCallback kind 1).
 */
package app.language

data class LanguageEntry(@JvmField val code: String, @JvmField val name: String)
