/*
 * Keeps a row's binding so the adapter can reach its views; the binding's root layout becomes the
 * recycled item view.
 */
package app.library;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class EllatiaViewHolder extends RecyclerView.ViewHolder {
    public final EllatiaItemBinding binding;

    public EllatiaViewHolder(EllatiaItemBinding ellatiaItemBinding) {
        super((LinearLayout) ellatiaItemBinding.a);
        this.binding = ellatiaItemBinding;
    }
}
