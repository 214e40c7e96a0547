/*
 * Binds typed values to statement parameters by index; bindDouble takes the value first, unlike
 * the other binders.
 */
package app.database;

import java.io.Closeable;

public interface SqlStatementBinder extends Closeable
{
   void bindDouble(double value, int index);
   void bindNull(int index);
   void bindString(int index, String value);
   void bindLong(int index, long value);
   void bindBlob(int index, byte[] value);
}
