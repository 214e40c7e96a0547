/*
 * STAND-IN (shape only) for AppCompat's ActionMenuView, whose callback fields are package-private
 * in the served AppCompat; settings.MultiPurposeHandler names it and no app code builds one.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;
import widget.SelectionHolder;

public class ActionMenuView {
    public MenuBuilder.Callback menuBuilderCallback;
    public SelectionHolder onMenuItemClickListener;
}
