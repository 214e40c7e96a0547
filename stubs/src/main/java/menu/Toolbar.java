/*
 * STAND-IN (shape only) for AppCompat's Toolbar, whose menu host helper and item-click listener are
 * package-private in the served AppCompat; settings.MultiPurposeHandler names it and no app code
 * builds one.
 */
package menu;

import java.util.concurrent.CopyOnWriteArrayList;
import widget.MenuCallback;

public class Toolbar {
    public MenuHostHelper menuHostHelper;
    public MenuCallback onMenuItemClickListener;

    public static class MenuHostHelper {
        public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    }
}
