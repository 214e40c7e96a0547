/*
 * Runs the loading chain for InterstitialAdHelper, driven by failure messages. Action 0 loads with
 * the primary key and action 1 with the fallback key. Any other action ends the chain by clearing
 * adReady and passing the message to the k_2 callback through q. Each branch requires a non-null
 * String and runs checkApplication with the stored activity.
 */
package ads.flow;

import kotlin.Unit;

import android.app.Activity;

import H0.k_2;
import ads.interstitial.InterstitialAdHelper;
import n9.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialCallback implements l_2 {
    public final InterstitialAdHelper loader;
    public final Activity activity;
    public final k_2 callback;
    public final int action ;

    public InterstitialCallback(InterstitialAdHelper loader, Activity activity  , k_2 callback, int action ) {
        this.action = action;
        this.loader = loader;
        this.activity = activity ;
        this.callback = callback;
    }

    @Override
    public final Object a(Object obj) {
        switch (action ) {
            case 0: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                InterstitialAdHelper helper = loader ;
                Activity activity = this.activity ;
                helper.checkApplication(activity);
                helper.loadAdWithPrimaryKey(activity , callback);
                return Unit.INSTANCE;
            }
            case 1: {
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                Activity activity2 = activity ;
                InterstitialAdHelper helper1 = loader ;
                helper1.checkApplication(activity2);
                helper1.loadAdWithFallbackKey(activity2 ,callback);
                return Unit.INSTANCE;
            }
            default: {
                String it3 = (String) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                InterstitialAdHelper helper2 = loader ;
                // In this class adReady is cleared before checkApplication, so it is already false
                // when the check and the callback run.
                helper2.adReady = false;
                helper2.checkApplication(activity);
                callback.q(it3);
                return Unit.INSTANCE;
            }
        }
    }
}
