/*
 * Holds a mutable static launchCount and a shared StartupTask built with 2.
 */
package app.config;

import app.startup.StartupTask;

public abstract class AppConfig {
    public static int launchCount;

    public static final StartupTask defaultConfig = new StartupTask(2);
}
