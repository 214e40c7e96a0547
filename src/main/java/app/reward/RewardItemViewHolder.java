/*
 * Holder of one check-in reward cell: bindState marks a received day and today's cell.
 */
package app.reward;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LazyViewModel;

import com.fenvaro.ellatia.entity.CheckIn;

/**
 * Holds one check-in reward cell's binding and restyles the cell from a reward item.
 */
public final class RewardItemViewHolder extends RecyclerView.ViewHolder {
    public final LazyViewModel binding;

    public RewardItemViewHolder(LazyViewModel binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }

    public final void bindState(CheckIn.RewardItem item) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the check shows only on received days and takes
        // no space otherwise.
        binding.checkIcon.setVisibility(item.getReceived() ? 0 : 8);
        // The selected state marks today's cell.
        binding.frame.setSelected(item.isToDay());
        // Received days are dimmed to 60% opacity.
        binding.root.setAlpha(item.getReceived() ? 0.6f : 1f);
    }
}
