/*
 * Splash screen with two paths chosen by the stored "is_splash_show_again" flag: a consent panel
 * with a linked, numbered notice and agree/exit buttons, or a bottom progress bar plus a
 * SplashCountDownTimer. On the timer path ads are set up on the first window focus, and the timer
 * polls canShowAd and calls proceed. onPause drops the timer and onResume restarts it for
 * resumeDelay.
 */
package app.splash;

import app.action.SplashAction;
import platform.AdsPlatform;
import app.ads.AdsApplication;
import app.ads.AdsLocator;
import app.ads.ConfigurableApplication;
import frequency.FrequencyState;
import app.ads.Releasable;
import app.base.AdLoader;
import app.consent.IAdsHelperConfig;
import app.consent.ConsentCallback;
import app.consent.PromotionAdsManager;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.dialog.DialogConfig;
import adsapi.AppOpenAdCallback;
import app.launch.TargetClassTask;
import net.fenvaro.android.xmlparser.PrivacyActivity;
import app.prefs.PreferenceUtils;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import app.text.LinkSpan;
import kotlin.jvm.internal.Ref;
import app.webview.WebViewHelper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** @noinspection DataFlowIssue, ExtractMethodRecommender */
public abstract class SplashActivity extends AdLoader implements View.OnClickListener {
    /**
     * showSplashAgain is read in onCreate; while it stays true the timer is not started there and
     * focus changes never run initAds. consentRequested limits that initAds call to once.
     */
    public boolean showSplashAgain, consentRequested;
    public RelativeLayout panelLayout;
    public ScrollView scrollView;
    public TextView contentText;
    public Button agreeButton, exitButton;
    /**
     * Set only on the no-panel path in onCreate; splashTimer is nulled on pause so onResume knows
     * to start a new one.
     */
    public boolean timerStarted;
    public SplashCountDownTimer splashTimer;
    /**
     * Milliseconds: splashDelay is the first timer's length, resumeDelay a resumed timer's length,
     * and their difference is the remaining time at which the timer proceeds.
     */
    public long splashDelay;
    public long resumeDelay;
    /**
     * Set only by initAds when the manager allows ads; while false, ticks with no showable ad
     * return, so the splash lasts until onFinish.
     */
    public boolean adReady;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result -1 is Activity.RESULT_OK; any other result for request 4369 leaves the splash
        // open.
        if (requestCode == 4369 && resultCode == -1) {
            launchMainActivity();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // This id is agreeButton's. Disabling it first stops a second tap from storing the flag
        // and requesting consent again.
        if (v.getId() == 2131362720) {
            v.setClickable(false);

            // defaultValue is always a Boolean, so only putBoolean runs and false is stored,
            // making onCreate skip the panel on later launches.
            Boolean isShowAgain = false;
            Object defaultValue = isShowAgain;
            String getType = defaultValue.getClass().getSimpleName();
            SharedPreferences sharedPreferences = getSharedPreferences("music_share_date", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if ("String".equals(getType)) {
                editor.putString("is_splash_show_again", (String) defaultValue);
            } else if ("Integer".equals(getType)) {
                editor.putInt("is_splash_show_again", (Integer) defaultValue);
            } else if ("Boolean".equals(getType)) {
                editor.putBoolean("is_splash_show_again", false);
            } else if ("Float".equals(getType)) {
                editor.putFloat("is_splash_show_again", (Float) defaultValue);
            } else if ("Long".equals(getType)) {
                editor.putLong("is_splash_show_again", (Long) defaultValue);
            }
            editor.apply();


            panelLayout.setVisibility(View.GONE);
            showProgressBar();
            Application application = getApplication();
            DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
            PromotionAdsManager nManager = AdsLocator.get(application);
            SplashAction action = new SplashAction(this);
            Ref.BooleanRef loading = new Ref.BooleanRef();
            Application app = nManager.application;
            if (app instanceof ConfigurableApplication) {
                ((ConfigurableApplication) app).getClass();
                loading.element = false;
            }

            if (app instanceof AdsApplication abstractApplication) {
            }

            // The same SplashAction goes to the consent callback and the insets listener, and
            // ConsentCallback shares the loading holder set above.
            ConsentRequestParameters consentCallback = new ConsentRequestParameters.Builder().build();
            nManager.consentForm.requestConsentInfoUpdate(
                    this,
                    consentCallback,
                    new ConsentCallback(nManager, loading, this, action),
                    formError -> action.run()
            );
            return;
        }
        // This id is exitButton's. The activity finishes, then the manager's open count, frequency
        // state and held ads are reset.
        if (v.getId() == 2131362135) {
            finish();
            Application application = getApplication();
            DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
            PromotionAdsManager nManager = AdsLocator.get(application);
            nManager.lastAppOpenTime++;
            nManager.appOpenPending = false;
            // The incremented count is written at once to the manager's preferences under
            // "app_open_time".
            nManager.prefs.edit().putInt("app_open_time", nManager.lastAppOpenTime).apply();
            Application app = nManager.application;
            FrequencyState frequencyState;
            // An AdsHostApplication always gets a FrequencyState of 2; any other application uses
            // adFrequency.
            if (app instanceof IAdsHelperConfig) {
                ((AbstractApplication) (IAdsHelperConfig) app).getClass();
                frequencyState = new FrequencyState(2);
            } else {
                frequencyState = new FrequencyState(nManager.appType);
            }
            nManager.frequencyState = frequencyState;
            nManager.initGuard.set(false);
            nManager.adsInitialized = false;
            // Release every ad held by the manager
            for (AdsPlatform group : (ArrayList<AdsPlatform>) nManager.adConfigs) {
                // Every value in each group's SparseArray must be Releasable or the cast throws;
                // size is read once, so the array must not change during the loop.
                SparseArray ads = group.configs;
                int size = ads.size();
                for (int i = 0; i < size; i++) {
                    ((Releasable) ads.valueAt(i)).release();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;

        Window window = this.getWindow();
        // Turn off the translucent navigation bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lay the content out behind the navigation bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 28 on, the attributes are adjusted on a copy, which only takes effect once
        // written back with setAttributes.
        if (sdkInt >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            WebViewHelper.adjustLayoutParams(lp);
            getWindow().setAttributes(lp);
        }

        if (getApplication() instanceof AbstractApplication) {
            ((AbstractApplication) getApplication()).getClass();
        }
        if (getApplication() instanceof ConfigurableApplication) {
            ((ConfigurableApplication) getApplication()).getClass();
            splashDelay = splashDelay;
        }
        // Defaults to true when nothing is stored, so the panel shows until agreeButton stores
        // false.
        showSplashAgain = (Boolean) PreferenceUtils.get(this, "is_splash_show_again", Boolean.TRUE);
        if (showSplashAgain) {
            setContentView(2131558457);
            panelLayout = findViewById(2131362059);
            scrollView = findViewById(2131362753);
            contentText = findViewById(2131362751);
            agreeButton = findViewById(2131362720);
            exitButton = findViewById(2131362135);

            TextView text = this.contentText;
            View.OnClickListener clickHandler = v -> PrivacyActivity.start(this);
            Context context = text.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Object[] objArr = new Object[1];
            String string = context.getString(2131951813);
            objArr[0] = string;
            String format = String.format(context.getString(2131952210), objArr);
            // The inserted string is located again to place the link, colour and underline spans;
            // a 5-character insert at index 12 gets spans over 12 to 17.
            int indexOf = format.indexOf(string);
            int length = string.length() + indexOf;
            builder.append(format);
            builder.setSpan(new LinkSpan(clickHandler, text), indexOf, length, 33);
            builder.setSpan(new ForegroundColorSpan(context.getColor(2131100794)), indexOf, length, 33);
            builder.setSpan(new UnderlineSpan(), indexOf, length, 33);
            // Array items follow a styled heading, split by blank lines with none after the last,
            // and are numbered only when there are two or more: three items read "1. a", "2. b",
            // "3. c", one is shown bare; an empty array adds nothing.
            ArrayList arrayList = new ArrayList(Arrays.asList(context.getResources().getTextArray(2130903054)));
            if (!arrayList.isEmpty()) {
                builder.append("\n\n");
                int length2 = builder.length();
                builder.append(context.getString(2131952209));
                builder.setSpan(new StyleSpan(1), length2, builder.length(), 33);
                builder.append("\n\n");
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.size() > 1) {
                        builder.append(String.valueOf(i + 1)).append(". ");
                    }
                    builder.append((CharSequence) arrayList.get(i));
                    if (i != arrayList.size() - 1) {
                        builder.append("\n\n");
                    }
                }
            }
            text.setText(builder);
            // LinkMovementMethod is what lets the LinkSpan react to taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            scrollView.post(() -> {
                // The notice scrolls inside a box no taller than this dimension.
                int maxHeight = getResources().getDimensionPixelSize(2131166270);
                if (scrollView.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    lp.height = maxHeight;
                    scrollView.setLayoutParams(lp);
                }
            });

            agreeButton.setOnClickListener(this);
            exitButton.setOnClickListener(this);

            // The entry animation runs only when the panel was not already visible.
            if (panelLayout.getVisibility() != View.VISIBLE) {
                panelLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, com.fenvaro.ellatia.R.anim.splash_activity_animation);
                panelLayout.startAnimation(animation);
            }
        } else {
            // The timer starts at full splashDelay, and timerStarted hands it over to onPause and
            // onResume.
            showProgressBar();
            startSplashTimer(splashDelay);
            timerStarted = true;
        }
    }

    /**
     * Indeterminate horizontal bar pinned to the bottom with sizes from dimension resources;
     * setContentView replaces any earlier layout, including the panel.
     */
    public final void showProgressBar() {
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getColor(2131100739)));
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(2131166264));
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = getResources().getDimensionPixelSize(2131166265);
        int size = getResources().getDimensionPixelSize(2131166266);
        params.setMarginStart(size);
        params.setMarginEnd(size);
        setContentView(progressBar, params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nulling the timer tells onResume to start a new one, which runs for resumeDelay instead
        // of the time left.
        if (timerStarted && splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (timerStarted && splashTimer == null) {
            startSplashTimer(resumeDelay);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Runs only on the no-panel path, once per activity.
        if (!showSplashAgain && !consentRequested) {
            initAds();
            consentRequested = true;
        }
    }

    public final void startSplashTimer(long j) {
        splashTimer = new SplashCountDownTimer(this, j);
        splashTimer.start();
    }

    /**
     * The target class comes from CoroutineLauncher.resolve for ActivityTargets.MAIN, and
     * overridePendingTransition(0, 0) drops the transition; callers finish this activity.
     */
    public final void launchMainActivity() {
        TargetClassTask task = new TargetClassTask(showSplashAgain);
        Class<?> cls;
        try {
            cls = (Class) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        startActivity(new Intent(this, cls));
        overridePendingTransition(0, 0);
    }

    /**
     * Requests consent, then only if the manager allows ads: initializes them, sets adReady, shows
     * an interstitial on start when none is held or loaded, and requests an app-open ad.
     */
    public final void initAds() {
        Application application = getApplication();
        DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
        PromotionAdsManager nManager = AdsLocator.get(application);
        Application app = nManager.application;
        if (app instanceof AdsApplication adsApplication) {
        }
        ConsentRequestParameters consentCallback = new ConsentRequestParameters.Builder().build();
        ConsentInformation.OnConsentInfoUpdateSuccessListener firstCallback = () -> { };
        ConsentInformation.OnConsentInfoUpdateFailureListener secondCallback = formError -> { };
        nManager.consentForm.requestConsentInfoUpdate(this, consentCallback, firstCallback, secondCallback);
        if (nManager.canShowAds()) {
            AdsLocator.get(getApplication()).initAds();
            adReady = true;
            if (!AdsLocator.get(getApplication()).hasInterstitialAd() && !AdsLocator.get(getApplication()).isInterstitialLoading()) {
                PromotionAdsManager.startInterstitialLoading(AdsLocator.get(getApplication()), this);
            }
            PromotionAdsManager.startAppOpenLoading(AdsLocator.get(getApplication()));
        }
    }

    /**
     * On the last stretch a held interstitial also counts: with only an interstitial held this is
     * false at 6000 ms left and true at 3000 ms.
     */
    public static boolean canShowAd(SplashActivity activity, boolean isLastTick) {
        if (isLastTick) {
            DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
            return AdsLocator.get(activity.getApplication()).hasInterstitialAd() ||
                    AdsLocator.get(activity.getApplication()).canShowAppOpenAd(activity);
        }
        DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
        return AdsLocator.get(activity.getApplication()).canShowAppOpenAd(activity);
    }

    /**
     * Every branch starts the main activity first and finishes this one last; an app-open ad wins,
     * else a held interstitial goes through showPromotionDialog.
     */
    public static void proceed(SplashActivity activity) {
        DialogConfig dialogConfig = PromotionAdsManager.defaultConfig;
        if (AdsLocator.get(activity.getApplication()).canShowAppOpenAd(activity)) {
            activity.launchMainActivity();
            if (AdsLocator.get(activity.getApplication()).canShowAppOpenAd(activity)) {
                AdsLocator.get(activity.getApplication())
                        .showAppOpenAdNow(activity, new AppOpenAdCallback() { });
                AdsLocator.get(activity.getApplication());
            }
            activity.finish();
        } else if (AdsLocator.get(activity.getApplication()).hasInterstitialAd()) {
            activity.launchMainActivity();
            if (AdsLocator.get(activity.getApplication()).showPromotionDialog(activity, null)) {
                AdsLocator.get(activity.getApplication());
            }
            activity.finish();
        } else {
            activity.launchMainActivity();
            activity.finish();
        }
    }
}
