/*
 * The start-up step that AppConfig keeps as its shared default, built with its kind (2 there).
 * No app code runs it.
 */
package app.startup;

public final class StartupTask {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }
}
