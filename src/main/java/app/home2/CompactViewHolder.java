/*
 * Holds a compact row's views and its adapter; RankingAdapter fills the binding on bind and sets
 * coverUrl back to null on recycle, so the next bind reloads the cover.
 */
package app.home2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import compact.LazyViewModel;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
    public final RankingAdapter adapter;
    public final LazyViewModel binding;
    // Cover URL currently shown, so the image is only reloaded when it changes.
    public String coverUrl;

    public CompactViewHolder(RankingAdapter rankingAdapter, LazyViewModel lazyViewModel) {
        super((LinearLayout) lazyViewModel.root);
        this.adapter = rankingAdapter;
        this.binding = lazyViewModel;
    }
}
