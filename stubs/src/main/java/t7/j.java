/*
 * STAND-IN (shape only) for a package-private class of the Material Components library: R8
 * merged that library's own click lambdas into app.player.ui.ClickHandler, and only that branch
 * names this type. No app code builds that branch.
 * Text field drop-down end icon: the toggle of the drop-down (u), and the icon view whose alpha
 * app.animation.AnimationUpdateHandler's last kind sets (d).
 */
package t7;

public abstract class j {
    public android.view.View d;

    public abstract void u();
}
