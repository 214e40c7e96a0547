/*
 * Names the tabs of the featured info sheet from the sheet's page titles.
 */
package callbacks;

import androidx.annotation.NonNull;

import app.ellatia.dialog.FeaturedInfoDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class InsetsListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final FeaturedInfoDialog dialog;

    public InsetsListener(int kind, FeaturedInfoDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (dialog.pageTitles != null && position < dialog.pageTitles.size()) {
            tab.setText(dialog.pageTitles.get(position));
        }
    }
}
