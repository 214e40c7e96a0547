/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Room's open delegate (not in the served Room 2.6.1): called on each opened connection.
 */
package dbconfig;

import db.sqlite.SqlConnection;

public interface OpenCallback {
    void onOpen(SqlConnection connection);
}
