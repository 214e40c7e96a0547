/*
 * Final error handler in the guide ad chain. When the last load attempt fails, it removes the
 * container from the loader's containers set and passes the error message on to nativeAd.a.
 * GuideAdLoader.loadAdWithUnitId makes the same removal on this shared set when no test id is
 * available.
 */
package ads.flow;

import kotlin.Unit;

import android.view.ViewGroup;

import com.fenvaro.ellatia.ui.guide.GuideActivity;
import com.google.android.gms.internal.ads.zN;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class GuideErrorHandler implements Function2 {
    public final GuideAdLoader loader ;
    public final GuideActivity activity;
    public final ViewGroup container;
    public final zN nativeAd;

    public GuideErrorHandler( GuideAdLoader loader , GuideActivity activity, ViewGroup container,
                                              zN nativeAd ) {
        this.loader  = loader ;
        this.activity = activity;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String errorMsg = (String) obj;
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");

        GuideActivity activity = this.activity;
        GuideAdLoader adLoader = loader ;
        // The context check runs before the shared set is touched, matching the order used in
        // every other step of the chain.
        adLoader.checkApplication(activity);
        LinkedHashSet containers = adLoader.containers;
        ViewGroup viewGroup = this.container;
        // Removing only when present leaves the set unchanged for a container that was never added
        // or is already gone.
        if (CollectionsKt.contains(containers, viewGroup)) {
            TypeIntrinsics.asMutableCollection(containers).remove(viewGroup);
        }
        nativeAd.a(errorMsg);
        return Unit.INSTANCE;
    }
}
