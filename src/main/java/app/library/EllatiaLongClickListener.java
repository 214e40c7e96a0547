/*
 * Long-click listener shared by two list adapters. Variant 0 treats the owner as a EllatiaAdapter
 * and any other variant as an EpisodeAdapter, and each fires the owner's callback only when the
 * owner is not already in selection mode.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

public final class EllatiaLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final ListAdapter owner;

    public EllatiaLongClickListener(ListAdapter listAdapter, int variant) {
        this.variant = variant;
        this.owner = listAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                if (!((EllatiaAdapter) this.owner).selectionMode) {
                    ((EllatiaAdapter) this.owner).onLongPress.invoke();
                }
                break;
            default:
                if (!((EpisodeAdapter) this.owner).selectionMode) {
                    ((EpisodeAdapter) this.owner).onLongClick.invoke();
                }
                break;
        }
        // Returning true consumes the event, so no ordinary click follows the long press.
        return true;
    }
}
