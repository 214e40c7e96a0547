/*
 * Builds an SqlCursorHolder from a DatabaseConfiguration.
 */
package app.database;

import app.config.DatabaseConfiguration;

public interface SqlDatabaseFactory
{
   SqlCursorHolder createQuery(DatabaseConfiguration config);
}
