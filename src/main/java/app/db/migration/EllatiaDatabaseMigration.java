/*
 * Supplies the schema callbacks for a database with history_table and search_history: creating and
 * dropping both tables, hooks that run on open and after migration, and schema validation.
 * createAllTables also stores an identity hash in row 42 of room_master_table. onValidateSchema
 * compares each table's expected columns with what TableReader reads from the connection. It
 * returns a SavePlayletAction that is false with a message on the first mismatch, and true with a
 * null message otherwise.
 */
package app.db.migration;

import tables.TableReader;

import com.fenvaro.ellatia.db.AppDatabase_Impl;

import persistence.OpenDelegate;
import persistence.SavePlayletAction;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import schema.Column;
import schema.Table;

import checks.Intrinsics;

import db.sqlite.SqlConnection;

import sql.ClickListener;

import utils.CollectionUtils;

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
        ClickListener.execute(connection, "CREATE TABLE IF NOT EXISTS `history_table` (`ellatiaId` TEXT NOT NULL, `ellatiaJson` TEXT NOT NULL, PRIMARY KEY(`ellatiaId`))");
        ClickListener.execute(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        ClickListener.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 however often this runs.
        ClickListener.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10d1f3c54df4b81ba469790ca1202985')");
    }

    @Override
    public final void dropAllTables(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        // room_master_table is not dropped here, only the two data tables.
        ClickListener.execute(connection, "DROP TABLE IF EXISTS `history_table`");
        ClickListener.execute(connection, "DROP TABLE IF EXISTS `search_history`");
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
        CollectionUtils.afterMigrate(connection);
    }

    @Override
    public final SavePlayletAction onValidateSchema(SqlConnection connection) {
        Intrinsics.checkNotNull(connection, "connection");
        Map<String, Column> columns = new LinkedHashMap<>();
        // The first argument is 1 on the primary-key columns, ellatiaId and query, and 0 on the
        // others, which matches the PRIMARY KEY clauses in createAllTables.
        columns.put("ellatiaId", new Column(1, 1, "ellatiaId", "TEXT", null, true));
        columns.put("ellatiaJson", new Column(0, 1, "ellatiaJson", "TEXT", null, true));
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet indices = new LinkedHashSet<>();
        Table expected = new Table("history_table", columns, foreignKeys, indices);
        Table existing = TableReader.read(connection, "history_table");
        // history_table is checked first and the method returns at its mismatch, so when both
        // tables differ only history_table is reported.
        if (!expected.equals(existing)) {
            return new SavePlayletAction(false, "history_table(com.fenvaro.ellatia.ui.me.entity.HistoryEllatia).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        Map<String, Column> columns2 = new LinkedHashMap<>();
        columns2.put("query", new Column(1, 1, "query", "TEXT", null, true));
        columns2.put("time", new Column(0, 1, "time", "INTEGER", null, true));
        LinkedHashSet foreignKeys2 = new LinkedHashSet<>();
        LinkedHashSet indices2 = new LinkedHashSet<>();
        Table expected2 = new Table("search_history", columns2, foreignKeys2, indices2);
        Table existing2 = TableReader.read(connection, "search_history");
        if (!expected2.equals(existing2)) {
            return new SavePlayletAction(false, "search_history(com.fenvaro.ellatia.ui.search.SearchHistory).\n Expected:\n" + expected2 + "\n Found:\n" + existing2);
        }
        return new SavePlayletAction(true, null);
    }
}
