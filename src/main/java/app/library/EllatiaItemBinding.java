/*
 * View binding of a library list row (item_ellatia): a root, b selection box, c cover, d watch
 * progress, e episode text, f first feature tag, g ongoing badge, h time since last played,
 * i title.
 */
package app.library;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class EllatiaItemBinding {
    public final Object a, b, c, d, e, f, g, h, i;

    public EllatiaItemBinding(LinearLayout root, CheckBox checkBox, ImageView cover, ProgressBar progress, TextView episodeText, TextView featureTag, TextView ongoingBadge, TextView timeAgo, TextView title) {
        this.a = root;
        this.b = checkBox;
        this.c = cover;
        this.d = progress;
        this.e = episodeText;
        this.f = featureTag;
        this.g = ongoingBadge;
        this.h = timeAgo;
        this.i = title;
    }
}
