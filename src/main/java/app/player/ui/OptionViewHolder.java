/*
 * Row holder keeping the AppInstance binding built in OptionAdapter; its root LinearLayout becomes
 * the item view.
 */
package app.player.ui;

import bindings.AppInstance;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final AppInstance binding;

    public OptionViewHolder(AppInstance appInstance) {
        super((LinearLayout) appInstance.root);
        this.binding = appInstance;
    }
}
