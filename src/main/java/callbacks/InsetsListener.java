/*
 * Names the tabs of the featured info sheet from the sheet's page titles.
 * Kind 23: window insets of a player overlay's root, which renew its gesture exclusion strip.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ellatia.dialog.FeaturedInfoDialog;
import app.player.EpisodeOverlay;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class InsetsListener implements TabLayoutMediator.TabConfigurationStrategy, OnApplyWindowInsetsListener {
    public final int kind;
    public final FeaturedInfoDialog dialog;

    public InsetsListener(int kind, FeaturedInfoDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public EpisodeOverlay overlay;

    public InsetsListener(int kind, EpisodeOverlay overlay) {
        this.kind = kind;
        this.dialog = null;
        this.overlay = overlay;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        overlay.updateSystemGestureExclusion();
        return insets;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (dialog.pageTitles != null && position < dialog.pageTitles.size()) {
            tab.setText(dialog.pageTitles.get(position));
        }
    }
}
