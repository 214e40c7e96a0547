/*
 * Row holder keeping the AppInstance binding built in OptionAdapter; its root LinearLayout becomes
 * the item view.
 */
package app.player.ui;

import consent.AppInstance;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.v0_2;

public final class OptionViewHolder extends v0_2 {
    public final AppInstance binding;

    public OptionViewHolder(AppInstance appInstance) {
        super((LinearLayout) appInstance.root);
        this.binding = appInstance;
    }
}
