/*
 * GridLayoutManager that never reports vertical scrolling, so its RecyclerView does not scroll
 * vertically itself.
 */
package app.splash;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollingGridLayoutManager(Context context, int i) {
        super(context, i);
    }
}
