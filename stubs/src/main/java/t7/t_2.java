/*
 * STAND-IN (shape only) for a package-private class of the Material Components library: R8
 * merged that library's own click lambdas into app.player.ui.ClickHandler, and only that branch
 * names this type. No app code builds that branch.
 * Text field password-toggle end icon: the edited field (f) and the refresh of the icon (q).
 */
package t7;

import android.widget.EditText;

public abstract class t_2 {
    public EditText f;

    public abstract void q();
}
