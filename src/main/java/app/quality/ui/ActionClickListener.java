/*
 * The quality dialog's part of app.player.ui.ActionClickListener (an R8 merge of many screens'
 * row click listeners), kind 1: a row hands its video source to the adapter's dispatcher.
 */
package app.quality.ui;

import android.view.View;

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
        ((QualityAdapter) owner).listener.invoke(item);
    }
}
