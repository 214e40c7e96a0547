/*
 * Timer that polls ad readiness every 50 ms while the splash waits, then hands off to
 * SplashActivity.proceed once or sends the user straight to the main screen when time runs out.
 */
package app.splash;

import android.app.Application;
import android.os.CountDownTimer;

import app.ads.AdsLocator;
import app.dialog.DialogConfig;
import app.consent.PromotionAdsManager;

public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;
    /**
     * Set just before proceed is called so later ticks and onFinish do nothing.
     */
    public boolean finished = false;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture) {
        super(millisInFuture, 50);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.finished) return;
        // Under 4000 ms left, canShowAd also accepts a held interstitial. When no ad can show yet,
        // the tick returns while an interstitial is loaded, held or loading, or while adReady is
        // false, so the splash keeps waiting.
        boolean isLastTick = millisUntilFinished < 4000;
        if (!SplashActivity.canShowAd(activity, isLastTick)) {
            Application application = activity.getApplication();
            DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
            if (AdsLocator.get(application).isInterstitialLoading()
                    || AdsLocator.get(activity.getApplication()).hasInterstitialAd()
                    || AdsLocator.get(activity.getApplication()).isAppOpenAdLoading()
                    || AdsLocator.get(activity.getApplication()).canShowAppOpenAd(activity)
                    || !activity.adReady) {
                return;
            }
        }
        // With splashDelay 5000 and resumeDelay 1000 this proceeds once 4000 ms or less remain; a
        // timer restarted for 1000 ms meets it on its first tick that passes the check above.
        if (millisUntilFinished <= activity.splashDelay - activity.resumeDelay) {
            cancel();
            finished = true;
            SplashActivity.proceed(activity);
        }
    }

    @Override
    public void onFinish() {

        if (this.finished) return;

        // Here a held interstitial or showable app-open ad still goes through proceed; otherwise
        // the main activity opens directly.
        if (SplashActivity.canShowAd(activity, true)) {
            SplashActivity.proceed(activity);
        } else {
            activity.launchMainActivity();
            activity.finish();
        }
    }
}
