/*
 * The launcher activity: the app's splash (notice panel on first run, then the timed wait for an
 * ad) with its timings: up to 5 s on a first start, 1 s when resumed.
 */
package com.fenvaro.ellatia;

import app.splash.SplashActivity;

public final class LaunchActivity extends SplashActivity {
    public LaunchActivity() {
        splashDelay = 5000;
        resumeDelay = 1000;
    }
}
