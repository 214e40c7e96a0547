/*
 * Compares check-in reward cells: the same day is the same cell; its contents changed when any
 * field differs.
 */
package app.reward;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.ellatia.entity.CheckIn;

public final class RewardItemDiffCallback extends DiffUtil.ItemCallback<CheckIn.RewardItem> {
    @Override
    public boolean areItemsTheSame(CheckIn.RewardItem oldItem, CheckIn.RewardItem newItem) {
        return oldItem.getDay() == newItem.getDay();
    }

    @Override
    public boolean areContentsTheSame(CheckIn.RewardItem oldItem, CheckIn.RewardItem newItem) {
        return oldItem.equals(newItem);
    }
}
