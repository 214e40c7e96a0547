/*
 * Gift screen of the in-house promotion. Nothing in the app starts it; the ad manager only keeps app-open ads off it.
 */
package net.fenvaro.android.xmlparser.gift;

import androidx.appcompat.app.AppCompatActivity;

public class GiftWithGameActivity extends AppCompatActivity {
}
