/*
 * RelativeLayout subclass that adds nothing beyond a constructor taking only a context.
 */
package app.ads.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdRelativeContainer extends RelativeLayout {
    public AdRelativeContainer(Context context) {
        super(context);
    }
}
