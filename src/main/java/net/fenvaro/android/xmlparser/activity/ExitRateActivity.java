/*
 * Full-screen rate-before-exit screen of the in-house helper (the dialog form is
 * ExitRateDialogFragment). The ad manager keeps app-open ads off it.
 */
package net.fenvaro.android.xmlparser.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ExitRateActivity extends AppCompatActivity {
    public static int requestCode = 4370;
}
