/*
 * Serves both buttons of CategoryFragment, choosing its behaviour by the action value given at
 * construction.
 */
package app.home2;

import android.view.View;

// Action 0 leaves the screen, any other action reloads the category.
public final class ActionClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;
    public final int action;

    public ActionClickListener(CategoryFragment categoryFragment, int action) {
        this.action = action;
        this.fragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // R is called on the parent fragment manager, the one this fragment is attached
                // to.
                this.fragment.getParentFragmentManager().popBackStack();
                break;
            default:
                // Reloading goes through loadCategory, which needs the fragment's view to exist.
                this.fragment.loadCategory();
                break;
        }
    }
}
