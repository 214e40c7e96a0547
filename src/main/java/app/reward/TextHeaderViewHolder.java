/*
 * Holder for a header row whose whole view is a single TextView; CoinTaskAdapter writes the header
 * title into binding.content when it binds.
 */
package app.reward;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;


import app.common.SimpleViewBinding;

public final class TextHeaderViewHolder extends RecyclerView.ViewHolder {
    public final SimpleViewBinding binding;

    public TextHeaderViewHolder(SimpleViewBinding simpleViewBinding) {
        super((TextView) simpleViewBinding.root);
        this.binding = simpleViewBinding;
    }
}
