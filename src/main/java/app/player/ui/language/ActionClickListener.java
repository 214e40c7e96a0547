/*
 * The language list's part of app.player.ui.ActionClickListener (an R8 merge of many screens'
 * row clicks): kind 0 hands the tapped row to the list adapter's listener without changing the
 * checked row itself.
 */
package app.player.ui.language;

import android.view.View;

import app.player.ui.ListItem;
import app.player.ui.OptionAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((OptionAdapter) this.owner).listener.dispatch((ListItem) this.item);
    }
}
