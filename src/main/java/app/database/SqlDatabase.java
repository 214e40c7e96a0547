/*
 * Declares the closeable database handle the app codes against: queries are SqlQuery objects that
 * bind their own arguments, and transactions are split into begin, setTransactionSuccessful and
 * end calls.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface SqlDatabase extends Closeable
{
   void beginTransactionNonExclusive();
   Cursor query(SqlQuery query);
   boolean inTransaction();
   boolean enableWriteAheadLogging();
   int update(ContentValues values, Object[] whereArgs);
   void beginTransaction();
   boolean isOpen();
   void execSQL(String query);
   SupportSQLiteStatement compileStatement(String query);
   void setTransactionSuccessful();

   void executeStatement(Object[] args);

   void endTransaction();

   void isWriteAheadLoggingEnabled();
}
