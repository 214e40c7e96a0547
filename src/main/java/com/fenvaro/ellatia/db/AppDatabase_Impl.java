/*
 * The implementation of AppDatabase that Room loads by name: its open helper runs the schema
 * callbacks of EllatiaDatabaseMigration, and its one DAO is SearchDaoImpl.
 */
package com.fenvaro.ellatia.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.migration.EllatiaDatabaseMigration;
import app.search.SearchDaoImpl;
import app.search.SearchHistoryDao;

import db.sqlite.SqlConnection;
import db.sqlite.SupportConnection;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO, built on first call to searchHistoryDao; volatile so a thread that skips the
     * lock still sees a fully built instance.
     */
    private volatile SearchHistoryDao searchHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        EllatiaDatabaseMigration delegate = new EllatiaDatabaseMigration(this);
        // RoomOpenHelper compares the identity hash stored in the database file with the migration
        // delegate's hashes to tell whether the schema changed; the delegate's callbacks run when
        // the database is created or opened.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, delegate.identityHash, delegate.legacyIdentityHash);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both tables are tracked, so observers of a query on either one are notified when its
        // rows change.
        return new InvalidationTracker(this, "history_table", "search_history");
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, because the deletes below block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back.
            db.beginTransaction();
            db.execSQL("DELETE FROM `history_table`");
            db.execSQL("DELETE FROM `search_history`");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The full WAL checkpoint moves the deletions into the main file; VACUUM then shrinks
            // it, but SQLite refuses VACUUM inside a transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the schema callbacks each time the database is opened. */
    public void onConnectionOpened(SqlConnection connection) {
        SupportSQLiteDatabase db = ((SupportConnection) connection).db;
        // Keeps the opened database as the one Room uses and starts invalidation tracking on it
        // before any query runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // Double-checked: only the first caller under the lock creates the DAO; later calls return
        // the cached one.
        if (searchHistoryDao == null) {
            synchronized (this) {
                if (searchHistoryDao == null) {
                    searchHistoryDao = new SearchDaoImpl(this);
                }
            }
        }
        return searchHistoryDao;
    }
}
