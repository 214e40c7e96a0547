/*
 * Binds a list of playback speeds to rows. Each row shows its number followed by "x". The row
 * equal to currentSpeed gets a visible icon and label text in colorRes; other rows hide the icon
 * and show white text. Every bind attaches a fresh click listener that holds this adapter and that
 * row's speed. SpeedDialogFragment supplies the speed list, the starting speed and an
 * ActionDispatcher.
 */
package app.playback.speed;

import app.listener.ClickListener;
import app.player.ui.ActionDispatcher;


import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedAdapter extends RecyclerView.Adapter {
    public final ArrayList speeds;

    /**
     * Matched by exact float equality: 1.0f selects the 1.0 row, while 1.25f selects no row.
     */
    public float currentSpeed;

    /**
     * A color resource ID, resolved through the row's Context on every bind.
     */
    public final int colorRes;

    public final ActionDispatcher actionDispatcher;

    public SpeedAdapter(ArrayList data, float currentSpeed, int colorRes, ActionDispatcher actionDispatcher) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.speeds = data;
        this.currentSpeed = currentSpeed;
        this.colorRes = colorRes;
        this.actionDispatcher = actionDispatcher;
    }

    @Override
    public final int getItemCount() {
        return this.speeds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpeedViewHolder holder = (SpeedViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        float floatValue = ((Number) this.speeds.get(position)).floatValue();
        TextView speedText = holder.speedText;
        // Float concatenation always keeps a decimal part, so the labels read 0.5x, 1.0x and 2.0x.
        speedText.setText(floatValue + "x");
        boolean selected = floatValue == this.currentSpeed;

        ImageView selectedIcon = holder.selectedIcon;
        // 0 and 8 are View.VISIBLE and View.GONE, so unselected rows give up the icon's space.
        selectedIcon.setVisibility(selected ? 0 : 8);
        int color = speedText.getContext().getColor(this.colorRes);
        // -1 is opaque white as an ARGB int.
        speedText.setTextColor(selected ? color : -1);
        selectedIcon.setImageTintList(ColorStateList.valueOf(color));
        // The listener is rebuilt on every bind, so a recycled row never keeps the previous row's
        // speed.
        holder.itemView.setOnClickListener(new ClickListener(this, floatValue, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558510, parent, false);
        // The row copies the parent's layout direction, so it follows RTL or LTR.
        inflate.setLayoutDirection(parent.getLayoutDirection());
        return new SpeedViewHolder(inflate);
    }
}
