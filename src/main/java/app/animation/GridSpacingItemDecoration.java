/*
 * Gives RecyclerView grid cells offsets so that every gap between columns and both outer edges
 * equal spacing, with spacing above the first row and below every row.
 */
package app.animation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override // RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int absoluteAdapterPosition;
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder != null) {
            absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        } else {
            absoluteAdapterPosition = -1;
        }
        int span = this.spanCount;
        int column = absoluteAdapterPosition % span;
        int space = this.spacing;
        // Left and right split spacing by column. With 3 columns and spacing 30, columns 0, 1 and
        // 2 get 30/10, 20/20 and 10/30, so each inner gap is 10+20 = 30 and both edges are 30.
        rect.left = space - ((column * space) / span);
        rect.right = ((column + 1) * space) / span;
        rect.bottom = space;
        if (absoluteAdapterPosition < span) {
            rect.top = space;
        }
    }
}
