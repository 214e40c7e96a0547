/*
 * Builds an SqlCursorHolder from a DatabaseConfiguration.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface SqlDatabaseFactory
{
   SupportSQLiteOpenHelper createQuery(SupportSQLiteOpenHelper.Configuration config);
}
