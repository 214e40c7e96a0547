/*
 * View binding of the language list (fragment_history): the root (a) and its list (b).
 */
package bindings;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryBinding {
    public final FrameLayout a;
    public final RecyclerView b;

    public HistoryBinding(FrameLayout a, RecyclerView b) {
        this.a = a;
        this.b = b;
    }
}
