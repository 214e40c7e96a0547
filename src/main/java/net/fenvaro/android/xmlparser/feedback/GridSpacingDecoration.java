/*
 * Even gaps between the cells of a grid list: spacing pixels around every cell, split so that
 * neighbouring cells share one gap. kind is the variant its callers ask for (1: the episode grid).
 */
package net.fenvaro.android.xmlparser.feedback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int kind;

    public GridSpacingDecoration(int spacing, int kind) {
        this.spacing = spacing;
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - spacing * (column + 1) / spanCount;
        outRect.bottom = spacing;
    }
}
