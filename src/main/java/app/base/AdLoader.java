/*
 * Base activity of the ad-carrying screens (splash, VIP billing): an AppCompatActivity whose
 * subclasses reach the app's ad manager through AdsLocator.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AdLoader extends AppCompatActivity {
}
