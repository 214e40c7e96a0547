/*
 * Holds the title text and icon image of one inflated ladder row, looked up once so the adapter
 * can set them on each bind without searching again.
 */
package app.episode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;

public final class LadderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;

    public LadderViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.tv_title);
        this.titleView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_icon);
        this.iconView = (ImageView) findViewById2;
    }
}
