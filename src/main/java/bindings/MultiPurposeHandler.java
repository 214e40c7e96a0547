/*
 * View binding of the speed picker: its root LinearLayout and the RecyclerView of speeds (target).
 */
package bindings;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class MultiPurposeHandler {
    public final LinearLayout root;
    public final RecyclerView target;

    public MultiPurposeHandler(LinearLayout root, RecyclerView target) {
        this.root = root;
        this.target = target;
    }
}
