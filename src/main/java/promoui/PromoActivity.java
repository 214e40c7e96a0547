/*
 * In-house promotion screen. Nothing in the app starts it; the ad manager only keeps app-open ads off it.
 */
package promoui;

import androidx.appcompat.app.AppCompatActivity;

public class PromoActivity extends AppCompatActivity {
}
