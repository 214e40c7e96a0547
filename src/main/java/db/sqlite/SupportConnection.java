/*
 * An SqlConnection over the framework-backed SupportSQLiteDatabase that Room opens. Parameters
 * are bound in order, starting at 1; a statement that reads rows (SELECT, PRAGMA, WITH) opens a
 * cursor on its first step, any other statement runs when first stepped and yields no row.
 */
package db.sqlite;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

public final class SupportConnection implements SqlConnection {
    public final SupportSQLiteDatabase db;

    public SupportConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public SqlStatement prepare(String sql) {
        return new Statement(sql);
    }

    @Override
    public void close() {
        // The database belongs to Room's open helper, which closes it.
    }

    /** Runs one statement that returns no rows. */
    public static void execute(SqlConnection connection, String sql) {
        try (SqlStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }

    /** Index of the named column of the statement's result, or an exception naming it. */
    public static int getColumnIndexOrThrow(SqlStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }

    public static TableInfo readTable(SqlConnection connection, String table) {
        return TableInfo.read(((SupportConnection) connection).db, table);
    }

    public static void dropFtsSyncTriggers(SqlConnection connection) {
        DBUtil.dropFtsSyncTriggers(((SupportConnection) connection).db);
    }

    private final class Statement implements SqlStatement {
        private final String sql;
        private final ArrayList<Object> args = new ArrayList<>();
        private Cursor cursor;
        private boolean done;

        Statement(String sql) {
            this.sql = sql;
        }

        @Override
        public boolean step() {
            if (cursor == null && !done) {
                String verb = sql.trim().split("\\s+", 2)[0].toUpperCase(Locale.ROOT);
                if (verb.equals("SELECT") || verb.equals("PRAGMA") || verb.equals("WITH")) {
                    cursor = db.query(sql, args.toArray());
                } else {
                    db.execSQL(sql, args.toArray());
                    done = true;
                    return false;
                }
            }
            return cursor != null && cursor.moveToNext();
        }

        @Override
        public void bindLong(long value) {
            args.add(value);
        }

        @Override
        public void bindText(String value) {
            args.add(value);
        }

        @Override
        public String getString(int column) {
            return cursor.getString(column);
        }

        @Override
        public long getLong(int column) {
            return cursor.getLong(column);
        }

        @Override
        public boolean isNull(int column) {
            return cursor.isNull(column);
        }

        @Override
        public int getColumnCount() {
            if (cursor == null && !done) {
                step();
                cursor.moveToPosition(-1);
            }
            return cursor.getColumnCount();
        }

        @Override
        public String getColumnName(int column) {
            return cursor.getColumnName(column);
        }

        @Override
        public void reset() {
            close();
            args.clear();
            done = false;
        }

        @Override
        public void close() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }
}
