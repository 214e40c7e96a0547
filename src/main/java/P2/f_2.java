/*
 * The view-binding lookup the generated bindings call (androidx.viewbinding's
 * ViewBindings.findChildViewById, not served here: consent.ViewBinder does it) under its short name.
 */
package P2;

import android.view.View;

import consent.ViewBinder;

public final class f_2 {
    private f_2() {
    }

    public static View j(int id, View root) {
        return ViewBinder.findChildViewById(id, root);
    }
}
