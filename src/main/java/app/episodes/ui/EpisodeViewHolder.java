/*
 * Looks up the four child views of an episode grid cell once, at construction: number text,
 * equalizer, lock icon and card. The adapter then reads them from these fields on every bind.
 */
package app.episodes.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.widget.EqualizerView;
import com.google.android.material.card.MaterialCardView;

// ViewHolder定义
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final EqualizerView equalizerView;
    public final ImageView lockIcon;
    public final MaterialCardView cardView;

    /**
     * itemView must contain title_text_view, visualizer_view, iv_lock and card_view with the cast
     * types, or construction fails on the cast.
     */
    public EpisodeViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.title_text_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.visualizer_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.equalizerView = (EqualizerView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.iv_lock);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.lockIcon = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.card_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.cardView = (MaterialCardView) findViewById4;
    }
}
