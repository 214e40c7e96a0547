/*
 * Screen asking the user to reinstall the app from the store. The ad manager keeps app-open ads
 * off it.
 */
package net.fenvaro.android.xmlparser.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ReInstallActivity extends AppCompatActivity {
    public static int requestCode = 4371;
}
