/*
 * Keeps the process-wide login session as a static token string plus a state flow that moves
 * between empty, loading, error and success states. A successful login stores the user's token and
 * emits success. clearCache wipes the token, the cached section data and the stored user session.
 * restoreFromCache rebuilds success from the saved token and user. All callers share this state
 * without locking.
 */
package app.cache;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.SharedPreferences;
import android.util.Log;

import com.fenvaro.ellatia.entity.User;
import com.google.gson.Gson;

import net.veltanix.AppPrefs;

import kotlin.jvm.internal.Intrinsics;


import qa.AppSettings;

import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;


public abstract class SessionCache {
    public static final MutableStateFlow<LoadState> sessionState = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);

    /**
     * Refers to the same holder as sessionState, so anything emitted through one is seen by
     * collectors of the other.
     */
    public static final MutableStateFlow<LoadState> sessionStateRef = sessionState;

    public static String token = "";

    // ── 查询 ──────────────────────────────────────────────────────

    public static boolean hasToken() { return token.length() > 0; }

    public static boolean isGoogleLogin() {
        return token.length() > 0 && token.startsWith("google");
    }

    /** Signed in with an account (a bound Google account), as opposed to a guest session. */
    public static boolean isLoggedIn() {
        return isGoogleLogin();
    }

    /**
     * Drops the session after a logout or an account reset: the token, the stored user and its
     * cached data (clearCache), so the next login is a fresh one by the device.
     */
    public static void invalidate() {
        clearCache();
    }

    // ── 状态变更 ──────────────────────────────────────────────────

    public static void resetSession() {
        sessionState.setValue(EmptyState.INSTANCE);
    }

    public static void setAnonymous() {
        sessionState.setValue(LoadingState.INSTANCE);
    }

    public static void emitMessage(String message) {
        sessionState.setValue(new Error(message));
    }

    public static void onLoginSuccess(User user) {
        Log.d("cacheData", "loginSuccess: emit Success | time=" + System.currentTimeMillis());
        // The token is stored before the emit, so collectors reacting to success already get true
        // from hasToken.
        token = user.getToken();
        sessionState.setValue(new SuccessState(user));
    }

    /** 清除 token 与缓存的分区数据，发射空状态，再清除用户会话。 */
    public static void clearCache() {
        token = "";
        Gson gson = CacheRepository.gson;
        AppPrefs.remove("cache_home_recommend");
        AppPrefs.remove("cache_home_hot");
        AppPrefs.remove("cache_home_new");
        AppPrefs.remove("cache_home_ranking");
        AppPrefs.remove("cache_category_recommend");
        AppPrefs.remove("cache_category_hot");
        AppPrefs.remove("cache_category_new");
        AppPrefs.remove("cache_featured_watched_episodes");
        // The empty state is emitted only after the preference entries are removed, so observers
        // reacting to it find no cached section data.
        sessionState.setValue(EmptyState.INSTANCE);
        AppSettings.clearUserSession();
    }

    /** 尚未处于 Success 状态时，从缓存的 token 与 User 恢复。 */
    public static void restoreFromCache() {
        if (sessionState.getValue() instanceof SuccessState) return;
        SharedPreferences sp = AppPrefs.prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            // throw null runs only if the call above returns, so execution never continues past
            // this point while sp is null.
            throw null;
        }
        String storedToken = "";
        String string = sp.getString("key_token", "");
        if (string != null) {
            storedToken = string;
        }
        // With no saved token the state is left alone. A saved token is adopted even when no
        // cached user exists, and in that case success is not emitted.
        if (storedToken.length() <= 0) return;
        token = storedToken;
        User user = AppSettings.getUser();
        if (user != null) {
            Log.d("cacheData", "tryRestoreFromCache: 从缓存恢复 User, emit Success | time=" + System.currentTimeMillis());
            sessionState.setValue(new SuccessState(user));
        }
    }
}
