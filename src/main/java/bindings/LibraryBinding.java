/*
 * View binding of one library tab (fragment_library2): the root, the delete-selection button, the
 * empty block (AppInstance), the loading animation (ResourceHolder), the loading overlay and the
 * list.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ResourceHolder;

public final class LibraryBinding {
    public final FrameLayout root;
    public final Object selectionButton;
    public final Object emptyLayout;
    public final Object loadingView;
    public final Object loadingOverlay;
    public final Object recyclerView;

    public LibraryBinding(FrameLayout root, AppCompatButton selectionButton, AppInstance emptyLayout, ResourceHolder loadingView, FrameLayout loadingOverlay, RecyclerView recyclerView) {
        this.root = root;
        this.selectionButton = selectionButton;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.loadingOverlay = loadingOverlay;
        this.recyclerView = recyclerView;
    }
}
