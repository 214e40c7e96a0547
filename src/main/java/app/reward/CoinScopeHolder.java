/*
 * Builds its static fields once, when the class is first loaded. launchCoinJob passes
 * coroutineScope and a new CoinJob to y9.z_2.s.
 */
package app.reward;

import B9.U_2;

import y9.r0_2;

public abstract class CoinScopeHolder {
    public static final D9.c_2 coroutineScope;
    public static final B9.T_2 dispatcher;
    public static final B9.T_2 defaultDispatcher;

    static {
        r0_2 job = y9.z_2.d();
        F9.e_2 scheduler = y9.I_2.a;
        coroutineScope = y9.z_2.b(com.bumptech.glide.d_2.m(job, D9.n_2.a));
        dispatcher = U_2.b(7);
        // Refers to the same object as dispatcher, not a second instance.
        defaultDispatcher = dispatcher;
    }

    public static void launchCoinJob() {
        y9.z_2.s(coroutineScope, null, new CoinJob(2, null), 3);
    }
}
