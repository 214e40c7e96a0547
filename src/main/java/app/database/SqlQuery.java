/*
 * Pairs SQL text with a callback that binds its parameters through an SqlStatementBinder.
 */
package app.database;

public interface SqlQuery
{
   void bind(SqlStatementBinder binder);
   String getSql();
}
