/*
 * Holds the title, VIP badge and check-mark views of one quality row. They are looked up once when
 * the row is created so that each bind can reuse them.
 */
package app.quality.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;

import kotlin.jvm.internal.Intrinsics;

public final class QualityViewHolder extends RecyclerView.ViewHolder {
    public final ImageView selectedIcon;
    public final TextView titleView;
    public final ImageView vipIcon;

    public QualityViewHolder(View view) {
        super(view);
        // The row layout must contain the title, iv_vip and check_icon views, and each lookup is
        // checked before it is cast.
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_vip);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.vipIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.check_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.selectedIcon = (ImageView) findViewById3;
    }
}
