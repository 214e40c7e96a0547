/*
 * STAND-IN (shape only) for a package-private class of the Material Components library: R8
 * merged that library's own click lambdas into app.player.ui.ClickHandler, and only that branch
 * names this type. No app code builds that branch.
 * Text field drop-down end icon: the toggle of the drop-down (u).
 */
package t7;

public abstract class j {
    public abstract void u();
}
