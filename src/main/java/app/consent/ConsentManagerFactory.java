/*
 * Provides one shared callable that builds a PromotionAdsManager from an Application. invoke casts
 * its single argument, rejects null, and constructs a new manager on every call.
 */
package app.consent;

import android.app.Application;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/* Function reference to the PromotionAdsManager(Application) constructor. */
public final class ConsentManagerFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1 matches the single Application parameter that invoke accepts.
     */
    public static final ConsentManagerFactory INSTANCE = new ConsentManagerFactory(1, PromotionAdsManager.class, "<init>", "<init>(Landroid/app/Application;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        Application application = (Application) obj;
        Intrinsics.checkNotNullParameter(application, "p0");
        return new PromotionAdsManager(application);
    }

    public ConsentManagerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
