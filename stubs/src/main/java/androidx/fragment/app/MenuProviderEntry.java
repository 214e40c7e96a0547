/*
 * STAND-IN (shape only) for a menu provider entry of a menu host (its host dispatches the selected
 * item); settings.MultiPurposeHandler names it and no app code builds one.
 */
package androidx.fragment.app;

import android.view.MenuItem;

public final class MenuProviderEntry {
    public Host host;

    public interface Host {
        boolean dispatchItemSelected(MenuItem menuItem);
    }
}
