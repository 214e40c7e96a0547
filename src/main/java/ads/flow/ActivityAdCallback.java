/*
 * Runs the ad loading chain for InterstitialAdLoader, driven by failure messages. A message starts
 * a load with the primary key, starts a load with the fallback key, or ends the chain. Ending it
 * clears adReady and reports the message to the RenderCallback. Every branch checks the String
 * argument and calls checkApplication with the activity before acting.
 */
package ads.flow;

import kotlin.Unit;

import android.app.Activity;

import app.ads.InterstitialAdLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ads.api.AdStatusListener;

public final class ActivityAdCallback implements Function1<Object, Unit> {
    public final  InterstitialAdLoader context ;
    public final Activity activity;
    public final AdStatusListener callback;
    /**
     * 0 loads with the primary key, 1 with the fallback key, and any other value reports the
     * error.
     */
    public final int action ;

    public ActivityAdCallback(InterstitialAdLoader context , Activity activity , AdStatusListener callback, int action ) {
        this.action = action;
        this.context =context ;
        this.activity = activity ;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (action ) {
            case 0: {
                String it = (String) obj;
                // The message must be non-null even here, where only the load is started and its
                // text is not used.
                Intrinsics.checkNotNullParameter(it, "it");
                InterstitialAdLoader adLoader = context ;
                Activity activity = this.activity ;
                adLoader.checkApplication(activity);
                adLoader.loadAdWithPrimaryKey(activity , this.callback);
                return Unit.INSTANCE;
            }
            case 1: {
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                InterstitialAdLoader adLoader1  = context;
                Activity activity1 = this.activity ;
                adLoader1.checkApplication(activity1);
                adLoader1.loadAdWithFallbackKey(activity1 ,this.callback);
                return Unit.INSTANCE;
            }
            default: {
                String it3 = (String) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                InterstitialAdLoader adLoader2 = context ;
                Activity activity2 = this.activity ;
                adLoader2.checkApplication(activity2);
                // adReady is reset before onError, so the loader is already marked not ready when
                // the callback runs.
                adLoader2.adReady = false;
                callback.onError(it3);
                return Unit.INSTANCE;
            }
        }
    }
}
