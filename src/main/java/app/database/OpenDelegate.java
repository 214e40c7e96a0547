/*
 * Room's open-helper delegate with the schema callbacks taking an SqlConnection: each callback
 * Room makes on the SupportSQLiteDatabase is passed on over a SupportConnection. Keeps the schema
 * version and the identity hashes that RoomOpenHelper checks against room_master_table.
 */
package app.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import db.sqlite.SqlConnection;
import db.sqlite.SupportConnection;

/**
 * Subclasses implement only the SqlConnection overloads; the final SupportSQLiteDatabase overrides
 * pick them by parameter type, so Room's callbacks always reach subclass code through a wrapper.
 */
public abstract class OpenDelegate extends RoomOpenHelper.Delegate {
    public final String identityHash;
    public final String legacyIdentityHash;

    public OpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        // The version goes to Room's own Delegate, which is what the open helper compares with the
        // file's stored version.
        super(version);
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * Abstract overloads share names with the final overrides below, so a subclass that declared
     * the SupportSQLiteDatabase form would fail to compile rather than bypass the wrapper.
     */
    public abstract void createAllTables(SqlConnection connection);

    public abstract void dropAllTables(SqlConnection connection);

    public abstract void onCreate(SqlConnection connection);

    public abstract void onOpen(SqlConnection connection);

    public abstract void onPreMigrate(SqlConnection connection);

    public abstract void onPostMigrate(SqlConnection connection);

    public abstract RoomOpenHelper.ValidationResult onValidateSchema(SqlConnection connection);

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Each callback builds its own SupportConnection around the given database; this class
        // holds no connection between calls.
        createAllTables(new SupportConnection(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        dropAllTables(new SupportConnection(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        onCreate(new SupportConnection(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        onOpen(new SupportConnection(db));
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        onPreMigrate(new SupportConnection(db));
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        onPostMigrate(new SupportConnection(db));
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The subclass's validation result is returned to Room unchanged.
        return onValidateSchema(new SupportConnection(db));
    }
}
