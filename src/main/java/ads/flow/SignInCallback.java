/*
 * Callback whose fields change meaning with action. For 0 and 1 it checks the host and loads a
 * banner into a ViewGroup, with the primary or the backup key. For any other value it receives a
 * result object. Unless Z.i.a returns true for the CancellationSignal, it launches HiddenActivity
 * with the result's pending intent as an extra. If that launch throws, it hands a Z.b_2 task to
 * the Executor.
 */
package ads.flow;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.BaseBannerAds;
import androidx.credentials.playservices.HiddenActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import z6.n_2;

public final class SignInCallback implements Function1 {
    /**
     * The fields are typed Object because their classes depend on action. For 0 and 1, context is
     * a BaseBannerAds, host an h.i, loader a ViewGroup, callback a View and listener an H0.d_2.
     * Otherwise, context is a CancellationSignal, loader an e0.a_2, callback an Executor and
     * listener a U.h_2. A wrong pairing fails with a ClassCastException in a.
     */
    public final Object context;
    public final Context host;
    public final Object loader;
    public final Object callback;
    public final Object listener;
    public final int action ;

    public SignInCallback(Object context , Context host  , Object loader , Object callback ,  Object listener , int action ) {
        this.action = action;
        this.context = context;
        this.host = host ;
        this.loader = loader ;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (action ) {
            case 0: {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                BaseBannerAds bannerAds = (BaseBannerAds) context;
                AppCompatActivity host1 = (AppCompatActivity) host;
                bannerAds.checkApplication(host1);
                ads.listener.DataStore adSignIn = (ads.listener.DataStore) listener ;
                bannerAds.loadBannerWithPrimaryKey(host1 , (ViewGroup) loader , (View) callback, adSignIn );
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                AppCompatActivity host2 =(AppCompatActivity)host ;
                BaseBannerAds bannerAds1 = (BaseBannerAds)context;
                bannerAds1.checkApplication(host2);
                ads.listener.DataStore adSignIn2  = (ads.listener.DataStore) listener;
                bannerAds1.loadBannerWithBackupKey(host2, (ViewGroup) loader , (View) callback ,  adSignIn2 );
                return Unit.INSTANCE;
            }
            default: {
                n_2 result = (n_2) obj;
                CancellationSignal cs = (CancellationSignal) context;
                if (!Z.i.a(cs)) {
                    Intent intent = new Intent(host, HiddenActivity.class);
                    // The intent is first passed to a0.d_2.a with the loader's h field and the tag
                    // "BEGIN_SIGN_IN"; the pending-intent extra is added after that.
                    a0.d_2.a(((e0.a_2) loader).h , intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.a);
                    // An exception from startActivity is caught and not rethrown. The Z.b_2 task
                    // built from listener runs on the Executor only if the signal check still
                    // returns false.
                    try {
                        host.startActivity(intent);
                    } catch (Exception e) {
                        if (!Z.i.a(cs)) {
                            Z.b_2 runnable = new Z.b_2((U.h_2) listener, 9);
                            ((Executor) callback).execute(runnable);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
