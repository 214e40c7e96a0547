/*
 * The rows of the rewards list: the check-in card (with the coin balance it shows), a section
 * header, or one coin task.
 */
package app.reward.model

import com.fenvaro.ellatia.entity.CheckIn
import com.fenvaro.ellatia.entity.CoinTask

sealed class ListItem

data class CheckInItem(@JvmField val checkIn: CheckIn, @JvmField val coins: Int) : ListItem()

data class HeaderItem(@JvmField val title: String) : ListItem()

data class CoinTaskItem(@JvmField val task: CoinTask) : ListItem()

/** Rows are the same when they show the same card, header or task id. */
class ListItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when {
        oldItem is CoinTaskItem && newItem is CoinTaskItem -> oldItem.task.id == newItem.task.id
        oldItem is CheckInItem && newItem is CheckInItem -> true
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}
