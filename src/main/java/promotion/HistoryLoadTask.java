/*
 * A task that a dialog's button starts (app.dialogs.ActionClickListener kind 1). No screen builds
 * that kind, so nothing implements it yet.
 */
package promotion;

public abstract class HistoryLoadTask {
    public abstract void start();
}
