/*
 * Declares binding, row stepping, column reading and reset for one statement returned by
 * SqlConnection.prepare.
 */
package db.sqlite;

public interface SqlStatement extends AutoCloseable {
    String getString(int column);
    void bindLong(long value);
    boolean step();
    int getColumnCount();
    String getColumnName(int column);
    long getLong(int column);

    boolean isNull(int column);

    void bindText(String value);

    void reset();

    @Override
    void close();
}
