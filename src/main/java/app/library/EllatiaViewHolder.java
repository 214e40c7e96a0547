/*
 * Keeps a row's binding so the adapter can reach its views; the binding's root layout becomes the
 * recycled item view.
 */
package app.library;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class EllatiaViewHolder extends RecyclerView.ViewHolder {
    public final com.google.android.gms.internal.consent_sdk.b_2 binding;

    public EllatiaViewHolder(com.google.android.gms.internal.consent_sdk.b_2 ellatiaItemBinding) {
        super((LinearLayout) ellatiaItemBinding.a);
        this.binding = ellatiaItemBinding;
    }
}
