/*
 * The rate dialog as the me page opens it (contact pair from App.getContactInfo): a top rating
 * opens the store page; a low one reveals e-mail feedback to the contact address and only thanks.
 * Back on the main screen asks for a rating first, with the promoted app, and then closes the
 * app. The update check opens the store when the store reports a newer version.
 */
package app.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.ellatia.App;
import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.ui.main.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.player.ScreenRule;
import prompt.PromptDialog;
import stubs.server.LocalServer;

/**
 * There is no Config here, so getApplication() returns the app's own Application, which the
 * helpers cast to App.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitRateDialogTest {
    @Rule
    public final ScreenRule screens = new ScreenRule();

    private AppCompatActivity activity;

    /**
     * The contact pair is passed as its second element and then its first. Idling runs the
     * fragment transaction, so the fragment can then be found under the Y9.e_ tag with its view
     * created.
     */
    private View openRateDialog() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Pair<String, String> contact = ((App) activity.getApplication()).getContactInfo();
        ExitRateDialogFragment.showGiftDialog(activity.getSupportFragmentManager(), contact.second, contact.first);
        ShadowLooper.idleMainLooper();
        return ((ExitRateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Y9.e_")).requireView();
    }

    @Test
    public void topRatingOpensStorePage() {
        View dialog = openRateDialog();
        // Five stars followed by the rate button should open the store page for this app's own
        // package and set APP_RATE in the default preferences.
        dialog.findViewById(R.id.star_five).performClick();
        dialog.findViewById(R.id.rate_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));
    }

    @Test
    public void lowRatingOffersEmailFeedbackAndOnlyThanks() {
        View dialog = openRateDialog();
        // Two stars reveal the feedback button, which the five-star path does not use.
        dialog.findViewById(R.id.star_two).performClick();
        View feedback = dialog.findViewById(R.id.feedback_button);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.performClick();
        // The started intent carries the mail intent in its EXTRA_INTENT extra, so the inner
        // intent is the one that gets checked.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{((App) activity.getApplication()).getContactInfo().second},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // After a low rating, the rate button starts no activity and only shows the thanks toast.
        dialog.findViewById(R.id.rate_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.exit_rate_dialog_fragment_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnMainScreenAsksRatingThenExits() {
        // The back handling that the main screen registers.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ExitRatePrompt is registered with main as its lifecycle owner, so the back press below
        // reaches it.
        main.getOnBackPressedDispatcher().addCallback(main, new ExitRatePrompt(main));
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        ExitRateDialogFragment dialog = (ExitRateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Y9.e_");
        // Tapping ignore on the dialog opened by back closes the app, which shows up as main
        // finishing.
        dialog.requireView().findViewById(R.id.ignore_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExitDialogShowsThePromotedAppAndItsFeedbackButton() throws Exception {
        // The local server is obtained before the main screen starts, because the promoted app
        // shown below comes from its data.
        LocalServer.get();
        // Opened through the rule so that the rule closes MainActivity after the test.
        MainActivity main = screens.open(Robolectric.buildActivity(MainActivity.class)).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        View dialog = ((ExitRateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Y9.e_")).requireView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_panel).getVisibility());
        // The first app of the promotion stand-in's list (stubs/data/promotion.json).
        assertEquals("Puzzle Garden", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.feedback_button).getVisibility());
    }

    @Test
    public void updatePromptOpensStoreOnlyWhenNewerVersion() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // availableVersionCode is static. A value of 0 means no newer version, so only the
        // update_latest toast appears and no dialog is shown.
        AppUpdateManager.availableVersionCode = 0;
        new UpdateManager().checkInAppUpdate(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Integer.MAX_VALUE is above any version code, so this time the PromptDialog is shown.
        AppUpdateManager.availableVersionCode = Integer.MAX_VALUE;
        new UpdateManager().checkInAppUpdate(activity);
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog);
        ((PromptDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // The static value is put back to 0 so that later tests do not see an update.
        AppUpdateManager.availableVersionCode = 0;
    }
}
