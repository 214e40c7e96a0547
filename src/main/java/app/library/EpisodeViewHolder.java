/*
 * Row holder for the episode list that keeps the inflated binding so binds can reach its views.
 * The binding's root must be a ConstraintLayout.
 */
package app.library;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.LazyViewModel;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final LazyViewModel binding;

    public EpisodeViewHolder(LazyViewModel lazyViewModel) {
        super((ConstraintLayout) lazyViewModel.root);
        this.binding = lazyViewModel;
    }
}
