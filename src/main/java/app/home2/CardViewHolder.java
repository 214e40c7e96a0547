/*
 * Holds a card item's views and adapter; it keeps no cover URL, so RankingAdapter reloads the card
 * cover on every bind.
 */
package app.home2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.LibraryBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final RankingAdapter adapter;
    public final LibraryBinding binding;

    public CardViewHolder(RankingAdapter rankingAdapter, LibraryBinding libraryBinding) {
        super((ConstraintLayout) libraryBinding.root);
        this.adapter = rankingAdapter;
        this.binding = libraryBinding;
    }
}
