/*
 * Splash fallback when consent can't be settled: the splash timer starts anyway, and it opens the
 * main screen without ads.
 */
package app.action;

import app.splash.SplashActivity;

public final class SplashAction implements Runnable {
    private final SplashActivity activity;

    public SplashAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.timerStarted || activity.isFinishing()) return;
        activity.startSplashTimer(activity.splashDelay);
        activity.timerStarted = true;
    }
}
