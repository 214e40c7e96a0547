/*
 * Holds the RecyclerView of a list layout; the root view argument is not stored.
 */
package app.ui3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding{

	public final RecyclerView list;
	/** The same list under the name the dialogs and the episode grid read. */
	public final RecyclerView recyclerView;

    public RecyclerBinding(ViewGroup rootView, RecyclerView recyclerView)
    {
    	list = recyclerView;
    	this.recyclerView = recyclerView;
    }
}
