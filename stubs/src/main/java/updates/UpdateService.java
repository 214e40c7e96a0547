/*
 * STAND-IN (shape only) for Play Core's client of the store's update service (the library is not
 * served here). connection stays null: there is no store to bind to here.
 */
package updates;

import connection.SelectionHolder;

import logging.PlayLogger;

public final class UpdateService {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    public SelectionHolder connection;
}
