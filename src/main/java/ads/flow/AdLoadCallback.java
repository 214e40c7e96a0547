/*
 * Handles one step of the app-open ad loading chain for AppOpenAdsRule. Depending on action, an
 * incoming message starts a load with the primary key, starts a load with the backup key, or ends
 * the chain. Ending it clears isLoading and passes the message to the RenderCallback as an error.
 */
package ads.flow;

import kotlin.Unit;

import android.content.Context;

import ads.appopen.AppOpenAdsRule;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ads.api.AdStatusListener;

public final class AdLoadCallback implements Function1<Object, Unit> {
    public final AppOpenAdsRule context;
    public final AdStatusListener callback;
    public final Context loader;
    /**
     * 0 loads with the primary key, 1 with the backup key, and any other value reports failure.
     */
    public final int action ;

    public AdLoadCallback(AppOpenAdsRule context , Context loader  , AdStatusListener callback, int action ) {
        this.action = action;
        this.context = context;
        this.loader = loader ;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (action ) {
            case 0: {
                String it = (String) obj;
                // The incoming value must be a non-null String in every branch; only the error
                // branch uses its content.
                Intrinsics.checkNotNullParameter(it, "it");
                AppOpenAdsRule rule = context;
                Context context = loader;
                rule.checkAppInstance(context);
                rule.loadAdsWithPrimaryKey(context , callback);
                return Unit.INSTANCE;
            }
            case 1: {
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                AppOpenAdsRule rule1 = context;
                Context context1 = loader ;
                rule1.checkAppInstance(context1);
                rule1.loadAdsWithBackupKey(context1 , callback);
                return Unit.INSTANCE;
            }
            default: {
                String it3 = (String) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                AppOpenAdsRule rule2 = context;
                Context context2 =loader ;
                rule2.checkAppInstance(context2);
                // isLoading is cleared before onError, so the rule is no longer marked as loading
                // when the callback runs.
                rule2.isLoading = false;
                callback.onError(it3);
                return Unit.INSTANCE;
            }
        }
    }
}
