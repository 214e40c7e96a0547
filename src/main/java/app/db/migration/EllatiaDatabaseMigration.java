/*
 * Supplies the schema callbacks for a database with history_table and search_history: creating and
 * dropping both tables, hooks that run on open and after migration, and schema validation.
 * createAllTables also stores an identity hash in row 42 of room_master_table. onValidateSchema
 * compares each table's expected columns with what TableReader reads from the connection. It
 * returns a SavePlayletAction that is false with a message on the first mismatch, and true with a
 * null message otherwise.
 */
package app.db.migration;

import com.fenvaro.ellatia.db.AppDatabase_Impl;

import app.database.OpenDelegate;

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import db.sqlite.SqlConnection;
import db.sqlite.SupportConnection;

public final class EllatiaDatabaseMigration extends OpenDelegate {
    public final AppDatabase_Impl database;

    public EllatiaDatabaseMigration(AppDatabase_Impl databaseImpl) {
        // The first hash passed here is the same string that createAllTables writes into
        // room_master_table, so the two must change together.
        super(4, "10d1f3c54df4b81ba469790ca1202985",
                "c0f09d22e7118570892cd8220e7dd119");
        this.database = databaseImpl;
    }

    @Override
    public final void createAllTables(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        // IF NOT EXISTS makes a rerun on an existing database a no-op. ellatiaId is the primary
        // key, so the table holds at most one row per ellatiaId.
        SupportConnection.execute(connection, "CREATE TABLE IF NOT EXISTS `history_table` (`ellatiaId` TEXT NOT NULL, `ellatiaJson` TEXT NOT NULL, PRIMARY KEY(`ellatiaId`))");
        SupportConnection.execute(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        SupportConnection.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 however often this runs.
        SupportConnection.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10d1f3c54df4b81ba469790ca1202985')");
    }

    @Override
    public final void dropAllTables(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        // room_master_table is not dropped here, only the two data tables.
        SupportConnection.execute(connection, "DROP TABLE IF EXISTS `history_table`");
        SupportConnection.execute(connection, "DROP TABLE IF EXISTS `search_history`");
    }

    @Override
    public final void onCreate(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
    }

    @Override
    public final void onOpen(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        database.onConnectionOpened(connection);
    }

    @Override
    public final void onPreMigrate(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
    }

    @Override
    public final void onPostMigrate(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        SupportConnection.dropFtsSyncTriggers(connection);
    }

    @Override
    public final ValidationResult onValidateSchema(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        // The first argument is 1 on the primary-key columns, ellatiaId and query, and 0 on the
        // others, which matches the PRIMARY KEY clauses in createAllTables.
        columns.put("ellatiaId", new TableInfo.Column("ellatiaId", "TEXT", true, 1, null, 1));
        columns.put("ellatiaJson", new TableInfo.Column("ellatiaJson", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet indices = new LinkedHashSet<>();
        TableInfo expected = new TableInfo("history_table", columns, foreignKeys, indices);
        TableInfo existing = SupportConnection.readTable(connection, "history_table");
        // history_table is checked first and the method returns at its mismatch, so when both
        // tables differ only history_table is reported.
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "history_table(com.fenvaro.ellatia.ui.me.entity.HistoryEllatia).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        Map<String, TableInfo.Column> columns2 = new LinkedHashMap<>();
        columns2.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, 1));
        columns2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys2 = new LinkedHashSet<>();
        LinkedHashSet indices2 = new LinkedHashSet<>();
        TableInfo expected2 = new TableInfo("search_history", columns2, foreignKeys2, indices2);
        TableInfo existing2 = SupportConnection.readTable(connection, "search_history");
        if (!expected2.equals(existing2)) {
            return new ValidationResult(false, "search_history(com.fenvaro.ellatia.ui.search.SearchHistory).\n Expected:\n" + expected2 + "\n Found:\n" + existing2);
        }
        return new ValidationResult(true, null);
    }
}
