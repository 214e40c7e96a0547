/*
 * A list row that shows one ellatia; a tap on it hands that ellatia to the row's listener
 * (app.player.ui.ActionClickListener's default kind).
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.library.LibraryCallback;

public class EllatiaRowHolder extends RecyclerView.ViewHolder {
    public final LibraryCallback listener;

    public EllatiaRowHolder(View itemView, LibraryCallback listener) {
        super(itemView);
        this.listener = listener;
    }
}
