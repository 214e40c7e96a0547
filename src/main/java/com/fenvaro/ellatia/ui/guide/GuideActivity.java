/*
 * Guide screen shown before the main screen, with a native ad. Nothing in the app starts it; the ad manager only keeps app-open ads off it.
 */
package com.fenvaro.ellatia.ui.guide;

import androidx.appcompat.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {
}
