/*
 * Error handler for the guide-screen ad chain, called with an error message and an Integer. With
 * action 0 it asks getAdUnitId for an id. If the id is empty it goes straight to loadAdWithUnitId;
 * otherwise it calls loadAdInternal with that id and a new instance with action 1 as the next
 * error handler. Action 1 always ends in loadAdWithUnitId, which tries the test id and finally
 * reports to nativeAd. The Integer, adUnitId, requestCode and nativeAd pass through each step
 * unchanged.
 */
package ads.flow;

import kotlin.Unit;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fenvaro.ellatia.ui.guide.GuideActivity;
import com.google.android.gms.internal.ads.zN;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class GuideErrorCallback implements Function2 {
    public final GuideAdLoader loader;
    public final GuideActivity activity;
    public final ViewGroup container;
    public final zN nativeAd;
    public final String adUnitId;
    public final int requestCode;
    /**
     * invoke tells apart only 0 and any other value; the only instances this class creates itself
     * use action 1.
     */
    public final int action ;

    public GuideErrorCallback(GuideAdLoader loader , GuideActivity activity , ViewGroup container , String adUnitId,
                                               int requestCode, zN nativeAd ,  int action ) {
        this.action = action;
        this.loader = loader;
        this.activity = activity ;
        this.container = container;
        this.adUnitId = adUnitId;
        this.requestCode = requestCode;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (action ) {
            case 0: {
                String errorMsg = (String) obj;
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

                GuideAdLoader adLoader = loader;
                GuideActivity key = activity ;
                adLoader.checkApplication(key);
                String id = this.adUnitId;
                final zN nativeAdx = this.nativeAd;
                String id2 = adLoader.getAdUnitId(key);
                if (TextUtils.isEmpty(id2)) {
                    GuideAdLoader unitIdLoader = adLoader;
                    ViewGroup viewGroup = container ;
                    GuideActivity activity = key;
                    // The second argument must be an Integer; a null or another type fails here.
                    int intValue = ((Integer) obj2).intValue();
                    String str = id;
                    int i = requestCode;
                    zN nativeAd = nativeAdx;
                    unitIdLoader.checkApplication(activity);
                    unitIdLoader.loadAdWithUnitId(activity, viewGroup, intValue, str, i, nativeAd);
                } else {
                    GuideAdLoader guideAdLoader = adLoader;
                    GuideActivity guideActivity = key;
                    ViewGroup viewGroup2 = container ;
                    int intValue2 = ((Integer) obj2).intValue();
                    String str2 = id;
                    int i2 = requestCode;
                    // The new callback is built from the same values, so a failure of this attempt
                    // re-enters invoke with action 1 and the same inputs.
                    guideAdLoader.loadAdInternal(guideActivity , viewGroup2 , id2, intValue2, str2,i2 ,nativeAdx ,
                            new GuideErrorCallback(guideAdLoader,guideActivity,viewGroup2,str2,i2,nativeAdx,1));
                }
                return Unit.INSTANCE;
            }
            default: {
                String error = (String) obj;
                Intrinsics.checkNotNullParameter(error, "errorMsg");
                GuideActivity guideActivity = activity ;
                GuideAdLoader adLoader = loader;
                adLoader.checkApplication(guideActivity);

                GuideActivity activity1 = guideActivity;
                int rc1 = ((Integer) obj2).intValue();
                String adUnitId1 = this.adUnitId;
                zN nativeAd1 = this.nativeAd;
                // No id lookup happens in this branch; whatever loadAdWithUnitId decides is the
                // last attempt this class starts.
                adLoader.loadAdWithUnitId(activity1 , container, rc1, adUnitId1, requestCode, nativeAd1);
                return Unit.INSTANCE;
            }
        }
    }
}
