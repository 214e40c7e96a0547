/*
 * Holds one row's DetailBinding and owning RankingAdapter, using the binding's root
 * ConstraintLayout as the item view; label starts null until assigned.
 */
package app.home2;

import app.binding.DetailBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class EllatiaViewHolder extends RecyclerView.ViewHolder {

    public final RankingAdapter adapter;

    public final DetailBinding binding;

    public String label;

    public EllatiaViewHolder(RankingAdapter adapter, DetailBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
