/*
 * Bundles four one-argument callbacks into one class. The type code given at construction picks
 * the behaviour, and the three captured objects mean something different in each branch. Type 0
 * posts rewards-screen work to the main thread. Type 1 and the default branch launch
 * HiddenActivity with a pending intent unless Z.i.a reports the captured signal. Type 2 shows a
 * rewarded ad through the promotion ads manager; on failure it reloads the ad and passes an error
 * string to a nested TaskActionFunction. Every branch returns the shared unit value, so callers
 * get no result back.
 */
package app.reward;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.credentials.playservices.HiddenActivity;

import app.ads.AdsLocator;

import app.consent.PromotionAdsManager;

import common.PostedRunnable;

import consent.ConsentController;

import app.ads.RewardedAds;
import com.fenvaro.ellatia.App;

/* One-argument callback whose behaviour is selected by type; the three captured values depend on it. */
public final class TaskActionFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in a; any value other than 0, 1 or 2 falls through to the default
     * pending-intent branch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskActionFunction(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                // Posting to the main looper makes the runnable run on the UI thread even when
                // this callback fires on another thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new PostedRunnable(1, (RewardsViewModel) this.first, (androidx.fragment.app.FragmentActivity) this.second, (kotlin.jvm.internal.Ref.BooleanRef) this.third));
                return unit;
            }
            case 1: {
                com.google.android.gms.auth.api.identity.BeginSignInResult signInResult = (com.google.android.gms.auth.api.identity.BeginSignInResult) obj;
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                // The launch only happens when Z.i.a returns false for the captured cancellation
                // signal; otherwise nothing is started.
                if (!Z.i.a(cancellationSignal)) {
                    Context context = (Context) this.second;
                    Intent intent = new Intent(context, HiddenActivity.class);
                    b0.c_2 controller = (b0.c_2) this.third;
                    // The intent gets the controller's h value and the BEGIN_SIGN_IN tag first,
                    // then the pending intent carried by the result.
                    a0.d_2.a(controller.h, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.getPendingIntent());
                    try {
                        context.startActivity(intent);
                    } catch (Exception unused) {
                        // The signal is checked again so that a failed start is passed to the
                        // controller's executor only if it still returns false.
                        if (!Z.i.a(cancellationSignal)) {
                            controller.c().execute(new F.a_2(24, controller));
                        }
                    }
                }
                return unit;
            }
            case 2: {
                LambdaAction lambdaAction = (LambdaAction) this.first;
                LambdaAction onShow = (LambdaAction) this.second;
                // Here the argument is the activity that shows the ad, and the first two captured
                // values become the consent controller's data source and target.
                Activity act = (Activity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(act, "act");
                Object result;
                try {
                    Log.d("RewardedAds", "show: try show");
                    // A fresh reference object is created for each attempt and set as the consent
                    // controller's context.
                    app.refs.ValueRef reference = new app.refs.ValueRef();
                    PromotionAdsManager promotionAdsManager = AdsLocator.get(App.Companion.getInstance());
                    ConsentController consentController = new ConsentController();
                    consentController.context = reference;
                    consentController.dataSource = lambdaAction;
                    consentController.holder = act;
                    consentController.target = onShow;
                    promotionAdsManager.showRewardedAds(act, consentController);
                    // The loaded flag is cleared right after the ad is handed over, so the same ad
                    // is not treated as ready again.
                    RewardedAds.isLoaded = false;
                    result = unit;
                } catch (Throwable th) {
                    // Catching Throwable rather than Exception sends errors to the failure path
                    // below too, instead of letting them escape the callback.
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (failure != null) {
                    // Showing failed: reload the ad and report the failure message
                    RewardedAds.isLoaded = false;
                    Log.e("RewardedAds", "show: failed, reload", failure);
                    // The reload starts before the error text is delivered, so a new ad is already
                    // loading when the caller reacts.
                    RewardedAds.load(act);
                    ((TaskActionFunction) this.third).invoke(act.getString(2131952170));
                }
                return unit;
            }
            default: {
                // Same launch as type 1, except that the argument is the pending intent itself,
                // the tag is SIGN_IN_INTENT and the controller is of the other type.
                PendingIntent pendingIntent = (PendingIntent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingIntent, "result");
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                if (!Z.i.a(cancellationSignal)) {
                    Context context = (Context) this.second;
                    Intent intent = new Intent(context, HiddenActivity.class);
                    d0.a_2 controller = (d0.a_2) this.third;
                    a0.d_2.a(controller.h, intent, "SIGN_IN_INTENT");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                    try {
                        context.startActivity(intent);
                    } catch (Exception unused) {
                        if (!Z.i.a(cancellationSignal)) {
                            controller.d().execute(new F.a_2(29, controller));
                        }
                    }
                }
                return unit;
            }
        }
    }
}
