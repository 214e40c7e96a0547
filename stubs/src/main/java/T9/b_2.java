/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 10),
 * and only that branch names this type. No app code builds that branch.
 * A panel whose view e0 is capped at a dimension.
 */
package T9;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class b_2 extends FrameLayout {
    public View e0;

    public b_2(Context context) {
        super(context);
    }
}
