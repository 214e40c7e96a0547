/*
 * Back press on the main screen. Until the user has rated (APP_RATE), the exit-time rate dialog
 * comes first, with the app's contact pair; once that dialog goes away (rated or ignored) the
 * screen finishes, which closes the app. After a rating, back closes the app at once. The same
 * dialog opened from the me page's menu (ViewBinder.pendingRate) leaves the app open, and while a
 * page is on the back stack (settings, login) back closes that page first: the prompt is off then.
 */
package app.dialogs;

import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import consent.ViewBinder;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

public final class ExitRatePrompt extends OnBackPressedCallback {
    public final FragmentActivity activity;

    public ExitRatePrompt(FragmentActivity activity) {
        super(true);
        this.activity = activity;
        FragmentManager pages = activity.getSupportFragmentManager();
        setEnabled(pages.getBackStackEntryCount() == 0);
        pages.addOnBackStackChangedListener(() -> setEnabled(pages.getBackStackEntryCount() == 0));
        pages.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof ExitRateDialogFragment && !ViewBinder.pendingRate && !activity.isChangingConfigurations()) {
                    activity.finish();
                }
            }
        }, false);
    }

    @Override
    public void handleOnBackPressed() {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false)
                || !(activity.getApplication() instanceof AbstractApplication)) {
            activity.finish();
            return;
        }
        Pair<String, String> contact = ((AbstractApplication) activity.getApplication()).getContactInfo();
        ViewBinder.pendingRate = false;
        ExitRateDialogFragment.showGiftDialog(activity.getSupportFragmentManager(), contact.second, contact.first);
    }
}
