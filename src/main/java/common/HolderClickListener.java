/*
 * Click on a home or category item: finds the holder's item in its RankingAdapter and hands it to
 * the adapter's click handler. Kind 13 serves the ranking row, 14 the compact row, 15 the card.
 */
package common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home2.RankingAdapter;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final RankingAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public HolderClickListener(int kind, RankingAdapter adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // A holder that is being removed has no position; the click is dropped.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getCurrentList().size()) {
            return;
        }
        adapter.clickHandler.invoke(adapter.getCurrentList().get(position));
    }
}
