/*
 * A click listener that does nothing: set on views (a seek bar, a header) so a tap on them is
 * consumed there and never reaches the views below.
 */
package app.ads2;

import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
