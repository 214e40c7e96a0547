/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * SQLite's driver (not in the served androidx.sqlite 2.4): opens a connection by file name.
 */
package db.sqlite;

public interface SqlDriver {
    SqlConnection open(String fileName);
}
