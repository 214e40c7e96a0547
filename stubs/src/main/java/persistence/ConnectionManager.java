/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Room's connection manager (not in the served Room 2.6.1): its configuration, open delegate and
 * the configured / initializing flags that TypedWrapper.open reads and sets.
 */
package persistence;

import db.sqlite.SqlConnection;

public final class ConnectionManager {
    public Object configuration;
    public Object openDelegate;
    public boolean configured;
    public boolean initializing;

    public static void configureDatabase(ConnectionManager manager, SqlConnection connection) {
        manager.configured = true;
    }

    public static void configureConnection(SqlConnection connection) {
    }
}
