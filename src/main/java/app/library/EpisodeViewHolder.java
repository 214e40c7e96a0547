/*
 * Row holder for the episode list that keeps the inflated binding so binds can reach its views.
 * The binding's root must be a ConstraintLayout.
 */
package app.library;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.v0_2;

import views.LazyViewModel;

public final class EpisodeViewHolder extends v0_2 {
    public final LazyViewModel binding;

    public EpisodeViewHolder(LazyViewModel lazyViewModel) {
        super((ConstraintLayout) lazyViewModel.root);
        this.binding = lazyViewModel;
    }
}
