/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * SQLite's execSQL helper (not in the served androidx.sqlite 2.4): runs one statement.
 */
package sql;

import db.sqlite.SqlConnection;
import db.sqlite.SqlStatement;

public final class Statements {
    private Statements() {
    }

    public static void execute(SqlConnection connection, String sql) {
        try (SqlStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }
}
