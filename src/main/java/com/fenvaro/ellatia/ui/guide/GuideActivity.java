/*
 * Guide screen shown before the main screen, with a native ad. Nothing in the app starts it; the ad manager only keeps app-open ads off it.
 */
package com.fenvaro.ellatia.ui.guide;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.GuideBinding;

public class GuideActivity extends AppCompatActivity {
    /** The guide's views; the pager click (app.player.ui.ClickHandler) pages through them. */
    public GuideBinding binding;
}
