/*
 * Screen asking the user to reinstall the app from the store. The ad manager keeps app-open ads
 * off it. It shows one dialog that can't be dismissed, with two ways out: exit, or clear the app's
 * data and exit (ExitAppClickListener, types 0 and 1).
 */
package net.fenvaro.android.xmlparser.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.splash.ExitAppClickListener;

import com.fenvaro.ellatia.R;

public class ReInstallActivity extends AppCompatActivity {
    public static int requestCode = 4371;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.reinstall_title)
                .setMessage(R.string.reinstall_message)
                .setCancelable(false)
                .setPositiveButton(R.string.reinstall_exit, new ExitAppClickListener(this, 0))
                .setNegativeButton(R.string.reinstall_clear_data, new ExitAppClickListener(this, 1))
                .show();
    }
}
