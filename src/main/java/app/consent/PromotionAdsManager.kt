/*
 * Central ad coordinator for the app process, built once with the Application. It fills a
 * per-platform table of banner, interstitial, native and rewarded rules, keyed by format slot and
 * rule id, then hooks activity and process lifecycle events. Each load method walks a ListIterator
 * over adConfigs, takes one platform per call, and hands the advanced iterator to a load callback;
 * every load except the app open path first requires canShowAds. Show methods look in the same
 * rules for a ready ad, attach a callback, then show, and start a new load when nothing was shown.
 * showPromotionDialog uses frequencyState to alternate interstitials with a promotion screen.
 */
package app.consent

import adcallback.BannerLoadCallback
import adcallback.RewardedLoadCallback
import admob.AdmobInitTask
import admobcore.AdmobPlatform
import admobview.BannerView
import adrules.AppOpenRetry
import adrules.BannerRetry
import adrules.InterstitialRetry
import adrules.NativeAdLoader
import adrules.RewardedRetry
import app.ads.AdsApplication
import adsapi.AppOpenAdCallback
import adslog.AdsLog
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appopen.AppOpenAdRule
import appopen.AppOpenConfig
import appopen.FullScreenCallbackAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import banner.AdaptiveBannerRule
import banner.BannerAdRule
import banner.BannerConfig
import banner.InlineBannerRule
import banner.StandardBannerRule
import bannerview.BannerHolder
import com.fenvaro.ellatia.ui.guide.GuideActivity
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import dialogs.PromotionCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import app.dialog.DialogConfig
import interstitial.DefaultInterstitialRule
import interstitial.InterstitialAdRule
import interstitial.InterstitialConfig
import interstitial.SecondaryInterstitialRule
import interstitial.TertiaryInterstitialRule
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import lifecyclehooks.ActivityLifecycleHook
import lifecyclehooks.AppOpenShowResult
import loadcallback.SequentialLoadCallback
import nativead.NativeBannerRule
import nativead.NativeCardRule
import nativead.NativeConfig
import nativead.NativeMediaRule
import nativead.NativeTemplateRule
import nativelisteners.NativeLoadCallback
import nativelisteners.NativeLoadListener
import net.fenvaro.android.xmlparser.activity.ExitRateActivity
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity
import net.fenvaro.android.xmlparser.activity.ReInstallActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import platform.AdsPlatform
import promo.PromotedApp
import promotion.InterstitialDismissAction
import promotion.PromotionStore
import promotion.RewardCallback
import promoui.PromoActivity
import rewarded.RewardedAdRule
import rewarded.RewardedConfig
import rewarded.RewardedContentCallback
import rewardhooks.RewardEarnedHandler
import selectors.ConfigSelector
import tasks.AppStartTask
import utils.AppUtils
import wrappers.AdCallbackWrapper
import frequency.FrequencyState

/**
 * Construct once with the Application. The constructor registers the instance for activity
 * callbacks and as a process lifecycle observer, so each instance receives those events for the
 * life of the process.
 */
class PromotionAdsManager(@JvmField val application: Application) : LifecycleEventObserver {

    /**
     * Held weakly so this process-lived object does not keep a finished activity from being
     * collected; it stays null until assigned.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    /**
     * Loaded from the "app_open_time" preference on the process ON_CREATE event and stays 0 until
     * then.
     */
    @JvmField
    var lastAppOpenTime = 0

    /**
     * Set by initAds only after every platform's init task was launched without an exception, so a
     * failed attempt can be repeated.
     */
    @JvmField
    var adsInitialized = false

    @JvmField
    var paused = false

    /**
     * Raised by startAppOpenLoading just before an app open load begins.
     */
    @JvmField
    var appOpenPending = false

    /**
     * Private preference file that holds the stored app open time.
     */
    @JvmField
    val prefs: SharedPreferences =
        application.getSharedPreferences("ads_helper_config", Context.MODE_PRIVATE)

    /**
     * Platforms in load order; every loader and show method iterates this list. It stays empty
     * unless the application is an AdsApplication, and then those methods find nothing to
     * do.
     */
    @JvmField
    val adConfigs = ArrayList<AdsPlatform>()

    // Activities on which no app open ad is shown
    @JvmField
    val skipActivities = ArrayList<Class<*>>()

    /**
     * Obtained once at construction; canShowAds defers to it when the skip check is false.
     */
    @JvmField
    val consentForm: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)

    @JvmField
    val initGuard = AtomicBoolean(false)

    /**
     * Checked by startAppOpenLoading together with canShowAds.
     */
    @JvmField
    val enabled = true

    @JvmField
    val scopeHolder = MutableSharedFlow<Any>()

    @JvmField
    val lifecycleTracker = MutableLiveData(1)

    /**
     * 2 when the application is an AdsApplication, otherwise 4. It also seeds frequencyState
     * unless the application is an IAdsHelperConfig.
     */
    @JvmField
    val appType: Int

    /**
     * Counters behind showPromotionDialog's choice between an interstitial and the promotion
     * screen; that method changes them on every call.
     */
    @JvmField
    var frequencyState: FrequencyState

    init {
        // Only an AdsApplication gets platforms and rule tables; any other application goes
        // straight to frequencyState setup with empty lists.
        if (application is AdsApplication) {
            adConfigs.clear()
            appType = 2
            val countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
            if (!TextUtils.isEmpty(countryCode)) {
                TextUtils.equals("RU", countryCode)
            }
            // The platform list is built locally, then copied into adConfigs further down,
            // together with the activity each platform adds to the skip list.
            val globalConfig = ArrayList<AdsPlatform>()
            val admobPlatform: AdsPlatform = AdmobPlatform()
            // configs maps a format slot to its config: 0 banner, 1 interstitial, 2 native, 3
            // rewarded. The load and show methods below look configs up by these same slots.
            val platformConfigs = admobPlatform.configs

            val bannerConfig = BannerConfig()
            val bannerRules = bannerConfig.rules
            // Rule ids are the keys the methods below look up; the banner methods here read only
            // 200.
            bannerRules.put(200, StandardBannerRule(0))
            bannerRules.put(201, StandardBannerRule(5))
            bannerRules.put(202, StandardBannerRule(4))
            bannerRules.put(203, StandardBannerRule(2))
            bannerRules.put(204, StandardBannerRule(3))
            bannerRules.put(205, StandardBannerRule(1))
            bannerRules.put(206, InlineBannerRule(1))
            bannerRules.put(207, AdaptiveBannerRule(0))
            bannerRules.put(208, AdaptiveBannerRule(2))
            bannerRules.put(209, AdaptiveBannerRule(1))
            platformConfigs.put(0, bannerConfig)

            val interstitialConfig = InterstitialConfig()
            val defaultInterstitial = DefaultInterstitialRule()
            val interstitialRules = interstitialConfig.rules
            // Key 100 is the rule that every interstitial load, show and status check here reads.
            interstitialRules.put(100, defaultInterstitial)
            interstitialRules.put(102, SecondaryInterstitialRule())
            interstitialRules.put(103, TertiaryInterstitialRule())
            platformConfigs.put(1, interstitialConfig)

            val nativeConfig = NativeConfig()
            val firstNativeRule = NativeTemplateRule(5)
            val nativeRules = nativeConfig.rules
            // Insertion order does not matter because rules are fetched by key. loadNativeAd reads
            // only 310, registered below as NativeBannerRule(0).
            nativeRules.put(301, firstNativeRule)
            nativeRules.put(302, NativeTemplateRule(6))
            nativeRules.put(309, NativeTemplateRule(4))
            nativeRules.put(313, NativeCardRule(1))
            nativeRules.put(312, NativeCardRule(0))
            nativeRules.put(310, NativeBannerRule(0))
            nativeRules.put(311, NativeBannerRule(1))
            nativeRules.put(303, NativeTemplateRule(1))
            nativeRules.put(300, NativeTemplateRule(7))
            nativeRules.put(304, NativeTemplateRule(0))
            nativeRules.put(308, NativeTemplateRule(2))
            nativeRules.put(305, NativeMediaRule())
            nativeRules.put(306, NativeTemplateRule(3))
            platformConfigs.put(2, nativeConfig)

            val rewardedConfig = RewardedConfig()
            val firstRewardedRule = RewardedAdRule(1)
            val rewardedRules = rewardedConfig.rules
            // Key 400 is the rule that loadRewardedAd and showRewardedAds use.
            rewardedRules.put(400, firstRewardedRule)
            rewardedRules.put(401, RewardedAdRule(0))
            platformConfigs.put(3, rewardedConfig)

            globalConfig.add(admobPlatform)
            skipActivities.clear()
            // AppOpenAdsActivity, which requestAppOpenAd launches, is itself on the list.
            skipActivities.add(AppOpenAdsActivity::class.java)
            // Each platform adds AdActivity to the skip list, so with the single platform here it
            // appears once.
            for (platform in globalConfig) {
                adConfigs.add(platform)
                skipActivities.addAll(listOf(AdActivity::class.java))
            }
            val excludedActivities = ArrayList<Class<*>>()
            excludedActivities.add(PromoActivity::class.java)
            excludedActivities.add(GiftWithGameActivity::class.java)
            excludedActivities.add(ExitRateActivity::class.java)
            excludedActivities.add(FeedbackActivity::class.java)
            excludedActivities.add(ReInstallActivity::class.java)
            skipActivities.addAll(excludedActivities)
        } else {
            appType = 4
        }

        // An IAdsHelperConfig application always gets FrequencyState(2), even when appType is 4.
        frequencyState = if (application is IAdsHelperConfig) {
            FrequencyState(2)
        } else {
            FrequencyState(appType)
        }

        // Both hooks are registered here and never removed. ProcessLifecycleOwner reports app-wide
        // start and stop rather than per-activity events.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleHook(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Process ON_CREATE arrives once, so lastAppOpenTime holds the saved value only after the
        // process lifecycle has been created.
        if (event == Lifecycle.Event.ON_CREATE) {
            this.lastAppOpenTime = this.prefs.getInt("app_open_time", 0)
            return
        }
        if (event == Lifecycle.Event.ON_START) {
            // Each time the app comes to the foreground, AppStartTask is posted 100 ms later on
            // the main thread instead of running inside this callback.
            Handler(Looper.getMainLooper()).postDelayed(AppStartTask(this), 100L)
        }
    }

    /**
     * Gate for every load method except loadAppOpenAd, and for requestAppOpenAd. When
     * AppUtils.skipConsentCheck is true, consentForm is not consulted.
     */
    fun canShowAds(): Boolean {
        if (AppUtils.skipConsentCheck(application)) {
            return true
        }
        return consentForm.canRequestAds()
    }

    /**
     * Starts the banner load at the first platform with an empty scenario string; an empty
     * adConfigs means nothing is requested.
     */
    fun showBanner(activity: AppCompatActivity, viewGroup: ViewGroup) {
        val platforms = adConfigs
        if (platforms.isEmpty()) return
        loadBanner(activity, platforms.listIterator(), viewGroup, "")
    }

    /**
     * Consumes exactly one platform from pipeline per call. The callback receives that platform's
     * index and the same iterator, now positioned after it. Example: with one platform, nextIdx is
     * 0 and pipeline.hasNext() is false afterwards.
     */
    fun loadBanner(activity: AppCompatActivity, pipeline: ListIterator<AdsPlatform>, container: ViewGroup, scenario: String) {
        if (!this.canShowAds()) return
        if (!pipeline.hasNext()) return
        val nextIdx = pipeline.nextIndex()
        // A platform without a BannerConfig in slot 0 ends the call silently, with no callback.
        val bannerConfig = pipeline.next().getConfig(0) as? BannerConfig ?: return
        val callback = BannerLoadCallback(nextIdx, this, activity, pipeline, container, scenario)
        val bannerRule = bannerConfig.rules.get(200, null) as BannerAdRule?
        if (bannerRule == null) {
            // A missing rule 200 is reported through callback.onLoadFailed, unlike a missing
            // config, which returns silently.
            callback.onLoadFailed("Banner 200 not exit")
            return
        }
        val appContext = activity.applicationContext
        if (appContext is Application) {
            // An AdsApplication with ads turned off returns before any view is made. Such an
            // application must also be an AbstractApplication, or the cast throws.
            if (appContext is AdsApplication && !(appContext as AbstractApplication).isAdsEnabled()) return
        }
        val adView = BannerView(activity)
        adView.setAdSize(bannerRule.getAdSize(activity))
        // The container is recorded on the rule before the request so that removeBanner can find
        // and detach it later.
        bannerRule.containers.add(container)
        val request = bannerRule.createRequest(activity, adView)
        // createRequest returns a pair: the ad unit id first and the view to load into second.
        val adUnitId = request.first as String
        val bannerView = request.second as View
        // An empty ad unit id takes the default path: onLoadStart runs before loadDefault, and no
        // retry handler is made.
        if (TextUtils.isEmpty(adUnitId)) {
            bannerRule.onLoadStart(activity)
            bannerRule.loadDefault(activity, container, bannerView, callback)
            return
        }
        // The retry handler gets the same rule, activity, container, view and callback, starting
        // from 0.
        bannerRule.load(container, request, callback, BannerRetry(bannerRule, activity, container, bannerView, callback, 0))
    }

    /**
     * Follows the same one-platform-per-call pattern as loadBanner, using slot 1 and rule 100.
     */
    fun loadInterstitialAd(activity: Activity, pipeline: ListIterator<AdsPlatform>) {
        if (!this.canShowAds()) return
        if (!pipeline.hasNext()) return
        val nextIdx = pipeline.nextIndex()
        // A platform whose slot 1 is not an InterstitialConfig ends the call with no callback.
        val interstitialConfig = pipeline.next().getConfig(1) as? InterstitialConfig ?: return
        val callback = SequentialLoadCallback(nextIdx, this, activity, pipeline, 6)
        val rule = interstitialConfig.rules.get(100, null) as InterstitialAdRule?
        if (rule == null) {
            // A missing rule 100 is reported through onLoadFailed with a fixed message.
            callback.onLoadFailed("InterstitialAd 100 not exit")
            return
        }
        val appContext = activity.applicationContext
        if (appContext is Application) {
            if (appContext is AdsApplication && !(appContext as AbstractApplication).isAdsEnabled()) return
        }
        // isLoading is set before either load path, so isInterstitialLoading reports true from
        // here on. Unlike the rewarded and app open loaders, a load already in flight does not
        // stop a new one here.
        rule.isLoading = true
        val adUnitId = rule.getAdUnitId(activity)
        if (TextUtils.isEmpty(adUnitId)) {
            rule.onLoadStart(activity)
            rule.loadDefault(activity, callback)
            return
        }
        rule.load(activity, adUnitId, callback, InterstitialRetry(rule, activity, callback, 0))
    }

    /**
     * Reads slot 2 and native rule 310, which must implement NativeAdLoader; the activity must be
     * a GuideActivity.
     */
    fun loadNativeAd(activity: GuideActivity, pipeline: ListIterator<AdsPlatform>, container: ViewGroup, scenario: String, layoutType: Int, listener: NativeLoadListener) {
        if (!this.canShowAds()) return
        if (!pipeline.hasNext()) return
        val nextIdx = pipeline.nextIndex()
        val nativeConfig = pipeline.next().getConfig(2) as? NativeConfig ?: return
        // The callback is filled with the listener, the consumed platform index, this manager, the
        // activity, the iterator, the container, the scenario and layoutType before loading
        // starts.
        val callback = NativeLoadCallback(listener, nextIdx, this, activity, pipeline, container, scenario, layoutType)
        val loader = nativeConfig.rules.get(310, null) as NativeAdLoader?
        if (loader != null) {
            loader.loadNative(activity, container, scenario, layoutType, callback)
            return
        }
        // Without rule 310, the message string is handed to callback and no load is made.
        callback.onLoadFailed("NativeAd 310 not exit")
    }

    /**
     * Reads slot 3 and rule 400; a platform without a RewardedConfig in that slot ends the call
     * silently.
     */
    fun loadRewardedAd(activity: Activity, pipeline: ListIterator<AdsPlatform>, listener: AdCallbackWrapper) {
        if (!this.canShowAds() || !pipeline.hasNext()) return
        val nextIdx = pipeline.nextIndex()
        val rewardedConfig = pipeline.next().getConfig(3) as? RewardedConfig ?: return
        val callback = RewardedLoadCallback(listener, nextIdx, this, activity, pipeline)
        val rule = rewardedConfig.rules.get(400, null) as RewardedAdRule?
        if (rule == null) {
            callback.onLoadFailed("RewardedAd 400 not exit")
            return
        }
        val appContext = activity.applicationContext
        // Loads only when the rule is enabled for the application context (a non-Application
        // context skips that check) and no load is in flight, so repeated calls during a load do
        // nothing.
        if ((appContext !is Application || rule.isEnabled(appContext)) && !rule.isLoading) {
            rule.isLoading = true
            val adUnitId: String? = when (rule.mode) {
                0 -> rule.getAdUnitId(activity, 4628, 7320)
                else -> rule.getAdUnitId(activity, 4628, 7320)
            }
            // An empty id falls back to loadDefault after onLoadStart; otherwise the retry handler
            // starts from 0.
            if (TextUtils.isEmpty(adUnitId)) {
                rule.onLoadStart(activity)
                rule.loadDefault(activity, callback)
                return
            }
            rule.load(activity, adUnitId, callback, RewardedRetry(rule, activity, callback, 0))
        }
    }

    /**
     * Undoes loadBanner for one container on every platform. It drops the container from the
     * rule's list, destroys its BannerHolder, empties the container and removes the mapping. A
     * container never used for a banner is left untouched.
     */
    fun removeBanner(container: ViewGroup) {
        for (platform in adConfigs) {
            val bannerConfig = platform.getConfig(0) as? BannerConfig ?: continue
            val bannerRule = bannerConfig.rules.get(200, null) as BannerAdRule? ?: continue
            val containers = bannerRule.containers
            if (containers.contains(container)) {
                containers.remove(container)
            }
            val bannerViews = bannerRule.bannerViews
            val holder = bannerViews.get(container) as BannerHolder?
            if (holder != null) {
                holder.destroy()
                // Views are removed after the holder is destroyed and before the map entry goes,
                // so the container keeps no leftover ad view.
                container.removeAllViews()
                bannerViews.remove(container)
            }
        }
    }

    /**
     * Succeeds at most once per instance; calls after a success do nothing.
     */
    fun initAds() {
        val ctx = application
        if (!adsInitialized) {
            try {
                // A failing WebView leaves the ads uninitialized
                WebView(ctx)
                // One AdmobInitTask is launched per entry in adConfigs, each with the application
                // context.
                for (platform in adConfigs) {
                    Log.d("PromotionAdmob", "initAdmobAds: start")
                    GlobalScope.launch(Dispatchers.IO) { AdmobInitTask(ctx).run() }
                }
                adsInitialized = true
            } catch (_: Exception) {
            }
        }
    }

    /**
     * True when at least one platform is registered and the shared AdmobPlatform.appOpenConfig is
     * ready. The loop entry itself is not read, so an empty adConfigs always gives false.
     */
    fun canShowAppOpenAd(context: Context): Boolean {
        for (platform in adConfigs) {
            val appOpenConfig = AdmobPlatform.appOpenConfig
            if (appOpenConfig != null && appOpenConfig.isReady(context)) {
                return true
            }
        }
        return false
    }

    /**
     * Checks app open rule 500 on the shared config. Like canShowAppOpenAd, it answers false
     * whenever adConfigs is empty.
     */
    fun isAppOpenAdLoading(): Boolean {
        for (platform in adConfigs) {
            val appOpenConfig = AdmobPlatform.appOpenConfig
            if (appOpenConfig != null) {
                val rule = appOpenConfig.rules.get(500, null) as AppOpenAdRule?
                if (rule != null && rule.isLoading) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True as soon as any platform's interstitial rule 100 holds a loaded ad; showPromotionDialog
     * and showInterstitialAds both rely on it.
     */
    fun hasInterstitialAd(): Boolean {
        for (platform in adConfigs) {
            val config = platform.getConfig(1)
            if (config is InterstitialConfig) {
                val rule = config.rules.get(100, null) as InterstitialAdRule?
                if (rule != null && rule.interstitialAd != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads the isLoading flag that loadInterstitialAd sets on rule 100.
     */
    fun isInterstitialLoading(): Boolean {
        for (platform in adConfigs) {
            val config = platform.getConfig(1)
            if (config is InterstitialConfig) {
                val rule = config.rules.get(100, null) as InterstitialAdRule?
                if (rule != null && rule.isLoading) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Consumes one platform from pipeline but loads through the shared
     * AdmobPlatform.appOpenConfig; a null shared config ends the call without a callback. Unlike
     * the other loaders it does not check canShowAds, which startAppOpenLoading does instead.
     */
    fun loadAppOpenAd(context: Context, pipeline: ListIterator<AdsPlatform>) {
        if (!pipeline.hasNext()) return
        val nextIdx = pipeline.nextIndex()
        pipeline.next()
        val appOpenConfig = AdmobPlatform.appOpenConfig ?: return
        val callback = SequentialLoadCallback(nextIdx, this, context, pipeline, 7)
        val rule = appOpenConfig.rules.get(500, null) as AppOpenAdRule?
        if (rule == null) {
            // A missing rule 500 is reported through onLoadFailed with a fixed message.
            callback.onLoadFailed("AppOpenAd 500 not exit")
            return
        }
        // No request is made while an ad is already available or a load is in flight. isLoading is
        // set first, so a second call in between is ignored.
        if (!rule.isAdAvailable(context) && !rule.isLoading) {
            rule.isLoading = true
            val adUnitId: String? = AppOpenAdRule.getAdUnitId(context, 8320)
            if (TextUtils.isEmpty(adUnitId)) {
                rule.onLoadStart(context)
                rule.loadDefault(context, callback)
                return
            }
            rule.load(context, adUnitId, callback, AppOpenRetry(rule, context, callback, 0))
        }
    }

    /**
     * Shows an app open ad in place when a ready config with rule 500 exists. With none ready, it
     * starts a load unless one is running and returns without calling the listener.
     */
    fun requestAppOpenAd(activity: Activity, listener: AppOpenAdCallback) {
        if (!canShowAds()) return
        // ConfigSelector() maps each platform to its AppOpenConfig or null; the first ready
        // config wins.
        val chosen: AppOpenConfig? = adConfigs.asSequence()
            .mapNotNull(ConfigSelector())
            .firstOrNull { it.isReady(activity) }
        if (chosen == null) {
            if (!isAppOpenAdLoading()) {
                startAppOpenLoading(this)
            }
            return
        }
        if (chosen.rules.get(500, null) as AppOpenAdRule? != null) {
            FrameLayout(activity)
            showAppOpenAdNow(activity, listener)
            return
        }
        // A ready config without rule 500 makes the separate AppOpenAdsActivity host the ad. It is
        // started for a result with request code 4369, which comes back to this activity's
        // onActivityResult.
        activity.startActivityForResult(Intent(activity, AppOpenAdsActivity::class.java), 4369)
    }

    /**
     * Returns silently when there is no ready config or rule 500, or when the activity's class
     * name matches an ad SDK. Every other failure is passed to showCallback with a fixed message.
     */
    fun showAppOpenAdNow(activity: Activity, callback: AppOpenAdCallback) {
        val chosen: AppOpenConfig = adConfigs.asSequence()
            .mapNotNull(ConfigSelector())
            .firstOrNull { it.isReady(activity) } ?: return
        val showCallback = AppOpenShowResult(this, callback)
        val rule = chosen.rules.get(500, null) as AppOpenAdRule? ?: return
        Log.d("PromotionAdmob", "AppOpenAdsRule.showAppOpenAds:")
        // isShowing blocks a second show while one is on screen, and isAdAvailable must also agree
        // that the loaded ad is usable.
        if (!rule.isShowing && rule.isAdAvailable(activity)) {
            val name = activity.javaClass.name
            // Never show on top of another ad network's activity
            if (!name.contains("com.google.android.libraries.ads") && !name.contains("com.bytedance")
                && !name.contains("facebook")
            ) {
                val appOpenAd = rule.appOpenAd
                if (appOpenAd == null) {
                    Log.d("PromotionAdmob", "AppOpenAdsRule.showAppOpenAds:appOpenAd==null")
                    showCallback.onFailed("\u672a\u52a0\u8f7d\u5e7f\u544a")
                    return
                }
                // The full-screen callback is attached, and isShowing set, before the show call,
                // so events raised while the ad opens already reach rule and showCallback.
                appOpenAd.fullScreenContentCallback = FullScreenCallbackAdapter(0, rule, showCallback)
                rule.isShowing = true
                appOpenAd.show(activity)
            }
        } else {
            Log.d("PromotionAdmob", "AppOpenAdsRule.showAppOpenAds:\u65e0\u6709\u6548\u5e7f\u544a")
            showCallback.onFailed("\u65e0\u6709\u6548\u5e7f\u544a")
        }
    }

    /**
     * Returns true when it started either an interstitial or the promotion screen; false means
     * nothing was started.
     */
    fun showPromotionDialog(fragmentActivity: FragmentActivity, dialogParams: PromotionCallback?): Boolean {
        val choiceCount = 3
        val interstitialReady = this.hasInterstitialAd()
        val app = application
        val isHelperConfig = app is IAdsHelperConfig
        val promotionBannerReady: Boolean
        // A promotion banner counts as ready only for an IAdsHelperConfig application with a
        // non-empty store list whose current app has its banner image cached.
        if (isHelperConfig) {
            val apps = PromotionStore.apps
            if (apps != null && !apps.isEmpty()) {
                val index = PromotionStore.index
                // An index past the end falls back to the first app. Example: 3 apps with index 5
                // gives apps[0].
                val promoted = (if (apps.size <= index) apps[0] else apps[index]) as PromotedApp?
                promotionBannerReady = if (promoted != null) {
                    val path = "${promoted.packageName}.icon_bannerPath"
                    File("${PromotionStore.cacheDir}$path").exists()
                } else {
                    false
                }
            } else {
                promotionBannerReady = false
            }
        } else {
            promotionBannerReady = false
        }

        val fsm2 = this.frequencyState
        val isFirst = fsm2.isFirst
        // due is 1 on the first call, or once counter has reached interval. Example: with interval
        // 3, counter 3 gives 1 and counter 2 gives 0.
        val due = if (!isFirst && fsm2.counter < fsm2.interval) 0 else 1
        // When an interstitial fires, counter restarts at 0. After the first show only isFirst is
        // cleared; after later shows the interval grows by one. Example: interval 3 becomes 4, so
        // counter must climb back to 4 first.
        if (interstitialReady && fsm2.skipRemaining <= 0 && due != 0) {
            fsm2.counter = 0
            if (isFirst) {
                fsm2.isFirst = false
            } else {
                fsm2.interval++
            }
            return showInterstitialAds(fragmentActivity, dialogParams)
        }
        // Every call that does not show an interstitial uses up one skipRemaining and advances
        // counter.
        val skipRemaining = fsm2.skipRemaining
        if (skipRemaining > 0) {
            fsm2.skipRemaining = skipRemaining - 1
        }
        val counter = ++fsm2.counter
        if (!fsm2.promotionDisabled && promotionBannerReady) {
            val interval = fsm2.interval
            // The promotion screen is tried once counter passes half the interval. The interval
            // then grows by one, and counter is set to half the new interval. Example: interval 4
            // and counter 3, which is more than 2, give interval 5 and counter 2.
            if (counter > interval / 2) {
                fsm2.interval = interval + 1
                fsm2.counter = fsm2.interval / 2
                if (isHelperConfig) {
                    val wrapper = AdCallbackWrapper(dialogParams)
                    // The promotion needs an activity that PromotionStore does not block, a
                    // non-empty store list, the com.android.vending package installed, and a
                    // promoted app with a package name other than this app's.
                    if (!PromotionStore.isBlocked(fragmentActivity)) {
                        val storeApps = PromotionStore.apps
                        if (storeApps != null && !storeApps.isEmpty()
                            && AppUtils.isPackageInstalled(fragmentActivity, "com.android.vending")
                        ) {
                            val size = storeApps.size
                            val index = PromotionStore.index
                            val promoted = (if (size <= index) storeApps[0] else storeApps[index]) as PromotedApp?
                            if (promoted != null && !TextUtils.equals(promoted.packageName, fragmentActivity.packageName)
                                && !TextUtils.isEmpty(promoted.packageName)
                            ) {
                                // The shared preferences are created lazily from this activity on
                                // first use.
                                if (PromotionStore.prefs == null) {
                                    PromotionStore.prefs = PreferenceManager.getDefaultSharedPreferences(fragmentActivity)
                                }
                                // Switching to a different promoted package resets the stored
                                // count to 0 and records the new package name.
                                if (promoted.packageName != PromotionStore.prefs.getString("start_dialog_packagename", "")) {
                                    PromotionStore.startDialogTimes = 0
                                    val editor = PromotionStore.prefs.edit()
                                    editor.putInt("start_dialog_times", PromotionStore.startDialogTimes)
                                    editor.putString("start_dialog_packagename", promoted.packageName)
                                    editor.apply()
                                }
                                // The stored count is moved to one above the in-memory count,
                                // unless it is already there.
                                if (PromotionStore.prefs.getInt("start_dialog_times", 0) - PromotionStore.startDialogTimes != 1) {
                                    PromotionStore.prefs.edit()
                                        .putInt("start_dialog_times", PromotionStore.startDialogTimes + 1).apply()
                                }
                                val times = PromotionStore.startDialogTimes
                                // Only even counts below 10 show the screen. Example: 0, 2 and 8
                                // pass; 3 and 10 do not.
                                if (times < 10 && times % 2 == 0) {
                                    var choice: Int
                                    val withoutBanner: Boolean
                                    // choice picks a banner slot, and withoutBanner says whether
                                    // the screen shows no banner. With no banner URL at all, the
                                    // no-banner layout is forced. With both URLs, the draw is from
                                    // 0 to 1, or 0 to 2 when noBannerContent exists, and only 2
                                    // means no banner. With one URL, a draw of 1 means no banner
                                    // only if noBannerContent exists.
                                    if (TextUtils.isEmpty(promoted.bannerUrl) && TextUtils.isEmpty(promoted.bannerUrl2)) {
                                        choice = 0
                                        withoutBanner = true
                                    } else if (!TextUtils.isEmpty(promoted.bannerUrl) && !TextUtils.isEmpty(promoted.bannerUrl2)) {
                                        val options = booleanArrayOf(false, false, !TextUtils.isEmpty(promoted.noBannerContent))
                                        // The generator is seeded from the clock, so calls in the
                                        // same millisecond make the same draw.
                                        choice = Random(System.currentTimeMillis())
                                            .nextInt(if (TextUtils.isEmpty(promoted.noBannerContent)) 2 else choiceCount)
                                        withoutBanner = options[choice]
                                    } else {
                                        val options = booleanArrayOf(false, !TextUtils.isEmpty(promoted.noBannerContent))
                                        choice = Random(System.currentTimeMillis()).nextInt(2)
                                        withoutBanner = options[choice]
                                    }
                                    var path = "${promoted.packageName}.icon_bannerPath"
                                    var banner = promoted.bannerUrl
                                    if (!withoutBanner) {
                                        val banners = arrayOf(banner, promoted.bannerUrl2)
                                        val paths = arrayOf(
                                            "${promoted.packageName}.icon_bannerPath",
                                            "${promoted.packageName}.icon_bannerPath2"
                                        )
                                        // Fall back to the other banner when the chosen one is missing
                                        if (TextUtils.isEmpty(banners[choice])) {
                                            // Example: only bannerUrl2 is set and choice is 0, so
                                            // choice becomes 1 and the screen uses the second URL
                                            // and icon_bannerPath2.
                                            if (choice == 0) {
                                                choice++
                                            } else {
                                                choice--
                                            }
                                        }
                                        banner = banners[choice]
                                        path = paths[choice]
                                    }
                                    // The chosen image must already be cached under
                                    // PromotionStore.cacheDir; otherwise the in-memory count
                                    // restarts at 0 and nothing is shown.
                                    if (!File("${PromotionStore.cacheDir}$path").exists()) {
                                        PromotionStore.startDialogTimes = 0
                                        return false
                                    }
                                    val icon = promoted.iconUrl
                                    val title = promoted.title
                                    val descKey = promoted.descKey
                                    val description = promoted.description
                                    val packageName = promoted.packageName
                                    val bannerPath = promoted.bannerUrl
                                    // The callback wrapper is handed to the screen through a
                                    // static field rather than as an Intent extra.
                                    PromotionInterstitialActivity.pendingCallback = wrapper
                                    val intent = Intent(fragmentActivity, PromotionInterstitialActivity::class.java)
                                    intent.putExtra("path", path)
                                    intent.putExtra("icon", icon)
                                    intent.putExtra("title", title)
                                    intent.putExtra("desc_key", descKey)
                                    intent.putExtra("desc", description)
                                    intent.putExtra("package_name", packageName)
                                    intent.putExtra("banner", banner)
                                    // banner_path carries bannerUrl, while path carries the chosen
                                    // cache file name.
                                    intent.putExtra("banner_path", bannerPath)
                                    intent.putExtra("without_banner", withoutBanner)
                                    fragmentActivity.startActivity(intent)
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Shows the first loaded interstitial whose application allows ads; platforms with ads turned
     * off or no loaded ad are skipped. If none could be shown, a new load starts unless one is
     * running. With no loaded ad at all, it returns false without loading.
     */
    fun showInterstitialAds(activity: FragmentActivity, listener: PromotionCallback?): Boolean {
        if (this.hasInterstitialAd()) {
            val dismissAction = InterstitialDismissAction(listener, this, activity)
            for (adConfig in adConfigs) {
                val config = adConfig.getConfig(1)
                if (config is InterstitialConfig) {
                    val rule = config.rules.get(100, null) as InterstitialAdRule?
                    if (rule != null) {
                        val appContext = activity.application
                        if (appContext is AdsApplication && !(appContext as AbstractApplication).isAdsEnabled()) {
                            continue
                        }
                        Log.d("PromotionAdmob", "InterstitialAdsRule.showAds:")
                        val interstitialAd = rule.interstitialAd
                        if (interstitialAd == null) {
                            Log.d("PromotionAdmob", "InterstitialAdsRule.showAds:interstitialAd=null")
                            continue
                        }
                        // The adapter joins dismissAction and rule. The proxy is installed before
                        // the show call, and a RemoteException is only logged, so the ad is still
                        // shown without that callback.
                        val contentCallback = FullScreenCallbackAdapter(1, dismissAction, rule)
                        try {
                            interstitialAd.fullScreenContentCallback = contentCallback
                        } catch (remoteError: RemoteException) {
                            AdsLog.logRemoteError("#007 Could not call remote method.", remoteError)
                        }
                        interstitialAd.show(activity)
                        return true
                    }
                }
            }
            // Reached only when hasInterstitialAd was true but every platform was skipped.
            if (!isInterstitialLoading()) {
                startInterstitialLoading(this, activity)
            }
        }
        return false
    }

    /**
     * The outer loop only checks that some platform has a loaded rewarded ad. The inner loop then
     * shows the ad of the first platform whose rule is enabled, is not loading and has an ad. If
     * the inner search finds none, the method returns without showing or loading, and listener
     * gets no call.
     */
    fun showRewardedAds(activity: Activity, listener: RewardCallback) {
        val platforms = adConfigs
        for (adConfig in platforms) {
            val config = adConfig.getConfig(3)
            if (config is RewardedConfig) {
                val rule = config.rules.get(400, null) as RewardedAdRule?
                if (rule != null && rule.rewardedAd != null) {
                    for (candidate in platforms) {
                        val candidateConfig = candidate.getConfig(3)
                        if (candidateConfig is RewardedConfig) {
                            val target = candidateConfig.rules.get(400, null) as RewardedAdRule?
                            if (target != null) {
                                val appContext = activity.application
                                if (!target.isEnabled(appContext) || target.isLoading) {
                                    continue
                                }
                                val rewardedAd = target.rewardedAd
                                if (rewardedAd != null) {
                                    // The content callback is attached before the show call, and
                                    // RewardEarnedHandler is built around the same listener.
                                    val contentCallback = RewardedContentCallback(listener, target, activity.application)
                                    rewardedAd.fullScreenContentCallback = contentCallback
                                    rewardedAd.show(activity, RewardEarnedHandler(listener))
                                    return
                                }
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    companion object {
        @JvmField
        val defaultConfig: DialogConfig = DialogConfig().also { it.factory = ConsentManagerFactory.INSTANCE }

        const val configVersion = 1

        @JvmStatic
        fun startInterstitialLoading(manager: PromotionAdsManager, activity: Activity) {
            val platforms = manager.adConfigs
            if (platforms.isEmpty()) return
            manager.loadInterstitialAd(activity, platforms.listIterator())
        }

        @JvmStatic
        fun startAppOpenLoading(manager: PromotionAdsManager) {
            // Requires canShowAds and enabled. appOpenPending is raised before loading starts, and
            // the load uses the application rather than an activity as its context.
            if (!manager.canShowAds() || !manager.enabled) return
            manager.appOpenPending = true
            val pipeline = manager.adConfigs.listIterator()
            manager.loadAppOpenAd(manager.application, pipeline)
        }
    }
}
