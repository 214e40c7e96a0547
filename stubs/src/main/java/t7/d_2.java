/*
 * STAND-IN (shape only) for a package-private class of the Material Components library: R8
 * merged that library's own click lambdas into app.player.ui.ClickHandler, and only that branch
 * names this type. No app code builds that branch.
 * Text field clear-text end icon: the edited field (i) and the refresh of the icon (q).
 */
package t7;

import android.widget.EditText;

public abstract class d_2 {
    public EditText i;

    public abstract void q();
}
