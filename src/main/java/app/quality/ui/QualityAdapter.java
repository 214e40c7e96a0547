/*
 * Shows an episode's video sources as rows the user can pick from. Each bind sets the row's label,
 * shows a VIP badge to non-VIP users on high-quality rows, marks the row whose id equals currentId
 * and attaches a click listener built from this adapter and the row's source. Changes to currentId
 * or isVip take effect only after the list is refreshed.
 */
package app.quality.ui;



import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ActionClickListener;
import app.player.ui.ActionDispatcher;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.VideoSource;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class QualityAdapter extends RecyclerView.Adapter {
    /**
     * Id of the selected source; the dialog sets it and then calls notifyDataSetChanged.
     */
    public String currentId;
    public final List data;
    public boolean isVip;
    public final ActionDispatcher listener;

    public QualityAdapter(List list, String current, boolean isVip, ActionDispatcher actionDispatcher) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(current, "current");
        this.data = list;
        this.currentId = current;
        this.isVip = isVip;
        this.listener = actionDispatcher;
    }

    @Override
    public final int getItemCount() {
        return this.data.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QualityViewHolder holder = (QualityViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        VideoSource videoSource = (VideoSource) this.data.get(position);
        holder.titleView.setText(videoSource.getLadder());
        ImageView imageView = holder.vipIcon;
        // 8 is GONE and 0 is VISIBLE. A VIP user never sees the badge; for anyone else it shows
        // when the id is "high" or when the ladder check against "1080p" passes.
        boolean vip = this.isVip;
        // The VIP badge is shown only to non-VIP users on high-quality sources
        imageView.setVisibility((vip || (!Intrinsics.areEqual(videoSource.getId(), "high") && !StringsKt.equals(videoSource.getLadder(), "1080p", true))) ? 8 : 0);
        boolean isSelected = Intrinsics.areEqual(videoSource.getId(), this.currentId);
        holder.selectedIcon.setVisibility(isSelected ? 0 : 8);
        TextView titleView = holder.titleView;
        Context context = holder.titleView.getContext();
        // Selected rows use the accent color; the others use -1, which as an ARGB int is opaque
        // white.
        titleView.setTextColor(isSelected ? context.getColor(R.color.colorAccent) : -1);
        holder.itemView.setOnClickListener(new ActionClickListener(1, this, videoSource));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quality_select, viewGroup, false);
        // Copying the parent's layout direction keeps rows aligned the same way as the list in
        // right-to-left layouts.
        view.setLayoutDirection(viewGroup.getLayoutDirection());
        return new QualityViewHolder(view);
    }
}
