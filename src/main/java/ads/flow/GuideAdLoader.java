/*
 * Base for guide-screen ad loading; subclasses supply the ad unit ids and the actual load.
 * loadAdWithUnitId is the last step of the chain driven by GuideErrorCallback. It tries the id
 * from getTestAdUnitId, with GuideErrorHandler as the error handler. When that id is empty, it
 * drops the container from containers and reports the failure itself.
 */
package ads.flow;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.AdsApplication;

import com.fenvaro.ellatia.ui.guide.GuideActivity;
import com.google.android.gms.internal.ads.zN;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class GuideAdLoader {
    public final LinkedHashMap adCache = new LinkedHashMap();
    /**
     * An insertion-ordered set of containers; the error paths remove a container from it when
     * loading ends in failure.
     */
    public final LinkedHashSet containers = new LinkedHashSet();

    public abstract void loadAd(GuideActivity activity, ViewGroup s, String adUnitId,  int activity1, zN container);

    /**
     * Throws when context is null; the callbacks in this package call it before acting on the
     * loader.
     */
    public final void checkApplication(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context host = context.getApplicationContext();
        if (host instanceof Application) {
            Intrinsics.checkNotNullParameter((Application)host, "application");
            if (host instanceof AdsApplication) {
                AdsApplication accessor = (AdsApplication)host;
            }
        }
    }

    public abstract String getAdUnitId(Context context);

    /** Requests one native ad for adUnitId into container; a failed load runs errorCallback. */
    public abstract void requestAd(GuideActivity activity, ViewGroup container, String adUnitId, int adType,
                                   String pageName, int adIndex, zN callback, Function0<Unit> errorCallback);

    /** Run when a unit id in the chain is empty, before the next step; the same check as checkApplication. */
    public final void onAdUnitIdMissing(Context context) {
        checkApplication(context);
    }

    public abstract void loadAdInternal(GuideActivity activity , ViewGroup s ,String adUnitId,int code,
                                           String callback , int activity1 , zN container , Function2  context);

    public abstract String getFallbackAdUnitId(Context context);


    public abstract String getTestAdUnitId(Context context);

    public final void loadAdWithUnitId(GuideActivity activity , ViewGroup key, int resId, String adUnitId,int rc ,zN nativeAd) {
        String errorMessage = getTestAdUnitId((Context)activity);
        // TextUtils.isEmpty treats null and "" alike, so both take the failure branch.
        if (!TextUtils.isEmpty(errorMessage)) {
            // The new GuideErrorHandler ends the chain if this attempt also fails.
            loadAdInternal(activity, (ViewGroup) key, errorMessage,resId, adUnitId, rc, (zN) nativeAd,
                    new GuideErrorHandler(this,activity,key,nativeAd));
        } else {
            checkApplication((Context) activity);
            LinkedHashSet set = this.containers;
            if (CollectionsKt.contains(set,key)) {
                TypeIntrinsics.asMutableCollection(set).remove(key);
            }
            // In this case nativeAd receives the fixed message "AdUnitId is empty", not the error
            // from the failed attempt.
            nativeAd.a("AdUnitId is empty");
        }
    }
}
