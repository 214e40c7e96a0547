/*
 * Fills a list of selectable rows from either video sources or subtitles, all using one shared row
 * layout. The constructor used fixes the mode for the adapter's life, and that mode picks both the
 * holder type made on creation and how each item is read on bind. On bind, an item is marked when
 * its id, or its language code, equals currentId. The marked row shows the tinted icon and the
 * accent text color, and every row gets a click listener carrying its item.
 */
package app.episode;

import app.player.ui.ActionClickListener;
import app.player.ui.ActionDispatcher;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.VideoSource;

import java.util.List;
import java.util.Objects;

import subtitle.LadderLabels;
import subtitle.SubtitleViewHolder;

/** Lists video sources (mode 0) or subtitles (mode 1) and marks the current entry. */
public final class LadderAdapter extends RecyclerView.Adapter {

    public final int mode;
    /**
     * Must hold only VideoSource objects in mode 0 and only Subtitle objects in mode 1, since bind
     * casts each element without checking.
     */
    public final List items;
    /**
     * Color resource id, resolved through getColor on each bind rather than used directly as a
     * color value.
     */
    public final int colorRes;
    /**
     * Read on every bind, so a new value shows only on rows bound after it is set.
     */
    public String currentId;
    public final ActionDispatcher listener;

    public LadderAdapter(List items, String currentId, int colorRes, ActionDispatcher listener) {
        this.mode = 0;
        this.items = items;
        this.currentId = currentId;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    // The extra argument only selects the subtitle mode.
    public LadderAdapter(List items, String currentId, int colorRes, ActionDispatcher listener, byte subtitleMode) {
        this.mode = 1;
        this.items = items;
        this.currentId = currentId;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ladder, parent, false);
        // Copies the parent's layout direction so the row mirrors along with right-to-left
        // parents.
        inflate.setLayoutDirection(parent.getLayoutDirection());
        switch (mode) {
            case 0:
                return new LadderViewHolder(inflate);
            default:
                return new SubtitleViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = this.items.get(position);
        switch (mode) {
            case 0: {
                LadderViewHolder holder2 = (LadderViewHolder) holder;
                final VideoSource item = (VideoSource) obj;
                holder2.titleView.setText(item.getLadder());
                // Objects.equals tolerates nulls, so a null currentId marks any source whose id is
                // also null.
                final boolean isSelected = Objects.equals(item.getId(), currentId);
                holder2.iconView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                int color = holder2.titleView.getContext().getColor(colorRes);
                holder2.titleView.setTextColor(isSelected ? color : -1);
                holder2.iconView.setImageTintList(ColorStateList.valueOf(color));
                holder2.itemView.setOnClickListener(new ActionClickListener(10, this, item));
                return;
            }
            default: {
                SubtitleViewHolder holder2 = (SubtitleViewHolder) holder;
                final Subtitle item = (Subtitle) obj;
                holder2.titleView.setText(LadderLabels.getDisplayName(item.getLang_code()));
                final boolean isSelected = Objects.equals(item.getLang_code(), currentId);
                holder2.iconView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                int color = holder2.titleView.getContext().getColor(colorRes);
                holder2.titleView.setTextColor(isSelected ? color : -1);
                holder2.iconView.setImageTintList(ColorStateList.valueOf(color));
                holder2.itemView.setOnClickListener(new ActionClickListener(11, this, item));
                return;
            }
        }
    }
}
