/*
 * Holds the callback App.onCreate hands to the playlet data layer. Nothing in the app reads it
 * back yet; it is kept for the process lifetime.
 */
package repository

object PlayletRepository {
    @JvmField
    var listener: Any? = null
}
