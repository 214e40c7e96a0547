/*
 * Holds the RecyclerView of a list layout; the root view argument is not stored.
 */
package app.ui3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding{

	public final RecyclerView list;

    public RecyclerBinding(ViewGroup rootView, RecyclerView recyclerView)
    {
    	list = recyclerView;
    }
}
