/*
 * Row holder of the subtitle picker (LadderAdapter in subtitle mode): the language name and the
 * check icon of one item_ladder row, looked up once.
 */
package subtitle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;

    public SubtitleViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.iconView = itemView.findViewById(R.id.iv_icon);
    }
}
