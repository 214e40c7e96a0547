/*
 * Holder for a header row whose whole view is a single TextView; CoinTaskAdapter writes the header
 * title into binding.content when it binds.
 */
package app.reward;

import android.widget.TextView;

import androidx.recyclerview.widget.v0_2;

import app.common.SimpleViewBinding;

public final class TextHeaderViewHolder extends v0_2 {
    public final SimpleViewBinding binding;

    public TextHeaderViewHolder(SimpleViewBinding simpleViewBinding) {
        super((TextView) simpleViewBinding.root);
        this.binding = simpleViewBinding;
    }
}
