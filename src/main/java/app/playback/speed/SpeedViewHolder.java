/*
 * Row holder for the speed list. It looks up the label TextView and the selection ImageView once,
 * at construction, so each bind in SpeedAdapter reuses them instead of searching the view again.
 */
package app.playback.speed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedViewHolder extends RecyclerView.ViewHolder {

    public final TextView speedText;
    public final ImageView selectedIcon;

    public SpeedViewHolder(View view) {
        super(view);
        View textView = view.findViewById(R.id.text1);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        // These casts assume the inflated row has a TextView with id text1 and an ImageView with
        // id icon.
        this.speedText = (TextView) textView;
        View iconView = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.selectedIcon = (ImageView) iconView;
    }
}
