/*
 * The me page's strip of recently watched series: cover and title per row; a tap hands the series
 * to the click handler (which opens its player).
 */
package history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia

/**
 * Rows come from submitList; ListAdapter diffs the new list against the old one off the main
 * thread with Diff, so only changed rows are rebound.
 */
class HistoryAdapter(private val onClick: (Ellatia) -> Unit) :
    ListAdapter<Ellatia, HistoryAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups end in !!, so an item_history without these ids fails when the holder is
         * created.
         */
        val cover: ImageView = view.findViewById(R.id.history_cover)!!
        val title: TextView = view.findViewById(R.id.history_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ellatia = getItem(position)
        holder.title.text = ellatia.title
        // Glide.with(view) ties the load to the view's lifecycle, and into() clears the holder's
        // earlier request, so a stale cover can't land on a recycled row.
        Glide.with(holder.cover).load(ellatia.coverUrl).centerCrop().into(holder.cover)
        // The listener is replaced on each bind, so a tap reports the series the row shows now,
        // not the one it held before recycling.
        holder.itemView.setOnClickListener { onClick(ellatia) }
    }

    private object Diff : DiffUtil.ItemCallback<Ellatia>() {
        /**
         * Rows match by id; a matched row is rebound only when equals reports a change.
         */
        override fun areItemsTheSame(oldItem: Ellatia, newItem: Ellatia) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Ellatia, newItem: Ellatia) = oldItem == newItem
    }
}
