/*
 * Opens SQL text as a SqlStatement; both are AutoCloseable, so try-with-resources closes them.
 */
package db.sqlite;

public interface SqlConnection extends AutoCloseable {
    SqlStatement prepare(String sql);

    @Override
    void close();
}
