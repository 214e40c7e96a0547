/*
 * View binding of a layout that is a single view: root, and the view showing the content (the
 * same view for a rewards section header).
 */
package app.common;

import android.view.View;

public final class SimpleViewBinding {
    public final View root;
    public final View content;

    public SimpleViewBinding(int kind, View root, View content) {
        this.root = root;
        this.content = content;
    }
}
