/*
 * Opens ReInstallActivity and checks that its dialog shows, with exit on the positive button and
 * clear data on the negative one. It then clicks each button and reads the status passed to
 * System.exit. exitStatusOfClicking intercepts that call so the test run keeps going, and the
 * ActivityManager shadow reports whether the user data was cleared.
 */
package net.fenvaro.android.xmlparser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.ellatia.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The reinstall screen: its dialog's two ways out, exit and clear data then exit. */
@RunWith(RobolectricTestRunner.class)
public class ReInstallActivityTest {
    @Test
    public void theDialogExitsOrClearsTheDataAndExits() {
        ReInstallActivity screen = Robolectric.buildActivity(ReInstallActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.reinstall_exit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(screen.getString(R.string.reinstall_clear_data), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ActivityManager activities = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);

        // The positive click comes first: exit with status 0 finishes the screen but leaves the
        // data alone. That way only the later negative click can set the cleared flag.
        assertEquals(0, exitStatusOfClicking(dialog, DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        assertFalse(shadowOf(activities).isApplicationUserDataCleared());
        assertEquals(0, exitStatusOfClicking(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertTrue(shadowOf(activities).isApplicationUserDataCleared());
    }

    /** Clicks a button with System.exit held back (it would end the test run); the status it was called with. */
    private static int exitStatusOfClicking(AlertDialog dialog, int button) {
        // Stays -1 if the click never reaches System.exit.
        int[] status = {-1};
        // checkPermission allows everything, so installing this manager and removing it in finally
        // are not blocked; only checkExit acts.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing unwinds out of performClick or the looper, so the process does not
                // exit.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            dialog.getButton(button).performClick();
            // Runs work the click posted to the main looper, where the exit may be called.
            ShadowLooper.idleMainLooper();
        } catch (SecurityException exit) {
            // System.exit was called
        } finally {
            // Removed even when no exit came, so later tests run without it.
            System.setSecurityManager(null);
        }
        return status[0];
    }
}
