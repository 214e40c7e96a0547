/*
 * Bundles many unrelated callbacks into one class whose behaviour depends on the runtime type of
 * target and, in build, on kind. Each constructor fixes target: a passed object, a container
 * chosen by kind, or a chain of memoized providers. Every interface method casts target to the
 * type its own role expects, so calling a method meant for another role throws ClassCastException.
 * Roles include settings parsing, change dispatch, billing results, menu routing, Pangle ad and
 * bidding callbacks, Retrofit completion, loader building and digest updates.
 */
package settings;

import adinfo.AdErrorInfo;

import input.SettingsInput;

import adevents.EpisodeFavoriteChanged;

import adevents.AdEventListener;

import holders.AppContextHolder;

import parsers.DefaultSettingsParser;
import parsers.ModernSettingsParser;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;

import menu.ActionMenuView;
import menu.Toolbar;
import androidx.fragment.app.MenuProviderEntry;
import androidx.recyclerview.widget.RecyclerView;

import results.ProxyBillingActivityV2;
import com.bumptech.glide.load.data.AssetFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.UriFetcher;
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.internal.ads.BiddingAdapter;
import com.google.android.gms.internal.ads.BiddingCallbackStub;
import com.google.android.gms.internal.play_billing.BillingUtils;

import androidx.media3.exoplayer.source.MediaPeriod;

import com.google.android.gms.ads.AdError;

import core.PlayerSession;
import core.DependencyContainer;

import components.ChangeSource;
import components.PersistenceModule;

import wrappers.ProviderWrapper;

import inject.ContextModule;

import errors.ErrorFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.appcompat.view.menu.MenuBuilder;

import widget.MenuCallback;
import widget.SelectionHolder;

import app.image.decode.ImageDecoder;

import common.NullSafeHolder;

import org.json.JSONException;
import org.json.JSONObject;

import items.MenuItem2;

import logging.AdLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.CallFuture;

import loaders.EventListener;
import loaders.LoaderFactory;
import loaders.ModelKey;
import com.bumptech.glide.load.model.ModelLoader;
import loaders.AssetModelLoader;
import loaders.ResourceLoader;
import loaders.EpisodeIndexEvent;

import app.media.loader.ModelCacheLoader;

import services.ServiceModule;

import adapters.AdapterHolder;

import appinfo.AppInfoProvider;

import providers.Provider;
import providers.ProviderUtils;

import purchase.RewardUtils;
import billing.PurchaseViewModel;

import values.ProviderInterface;
import values.ValueProvider;

import com.bumptech.glide.load.Option;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MultiPurposeHandler implements MenuCallback, MediaPeriod.Callback, ActivityResultCallback, MenuBuilder.Callback, PAGBidCallback, PAGRewardedAdInteractionListener, Callback, EventListener, LoaderFactory, EpisodeIndexEvent, Option.CacheKeyUpdater, ImageDecoder, Provider, ProviderInterface {

    /* Selects which of the merged roles this instance plays. */
    public final int kind;

    /**
     * Shared by every role and fixed at construction, so one instance serves only the role that
     * matches this object's type.
     */
    public final Object target;

    /**
     * Stores both values unchanged, so the caller must pair kind with a target of the matching
     * type.
     */
    public MultiPurposeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reaches the application Context through a DependencyContainer whose instance is an
     * AppContextHolder, and builds a new AppInfoProvider on each call.
     */
    @Override
    public Object create() {
        Context context = ((AppContextHolder) ((DependencyContainer) this.target).instance).context;
        return new AppInfoProvider(context);
    }

    /**
     * Picks a parser from settings_version. Version 3 uses ModernSettingsParser, and any other
     * value logs an error and falls back to DefaultSettingsParser, so a version 2 document gets
     * default values. A missing key makes getInt throw JSONException, which propagates to the
     * caller.
     */
    public AppSettings parseSettings(JSONObject json) throws JSONException {
        SettingsParser modernSettingsParser;
        int version = json.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            modernSettingsParser = new DefaultSettingsParser(6);
        } else {
            modernSettingsParser = new ModernSettingsParser();
        }
        // target must be the SettingsInput that the chosen parser reads alongside the JSON.
        return modernSettingsParser.parse((SettingsInput) this.target, json);
    }

    /**
     * Ignores the event argument and hands the ChangeSource in target to that source's own
     * callback.
     */
    @Override
    public void onContinueLoadingRequested(MediaPeriod eventBase) {
        ChangeSource changeSource = (ChangeSource) this.target;
        MediaPeriod.Callback callback = changeSource.callback;
        callback.onContinueLoadingRequested(changeSource);
    }

    /**
     * The flag is set before the callback runs, so the callback already sees the source as
     * prepared.
     */
    @Override
    public void onPrepared(MediaPeriod changeEvent) {
        ChangeSource changeSource = (ChangeSource) this.target;
        changeSource.prepared = true;
        MediaPeriod.Callback callback = changeSource.callback;
        callback.onPrepared(changeSource);
    }

    /**
     * Fixes kind at 6 and keeps the RecyclerView as target.
     */
    public MultiPurposeHandler(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.kind = 6;
        this.target = recyclerView;
    }

    /**
     * Relays the result of an external-link flow to the billing activity's ResultReceiver, then
     * finishes the activity.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        Bundle bundle = null;
        Intent intent = activityResult.getData();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        int resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK. Any other result code adds error details to the bundle,
        // creating a bundle if the intent carried no extras.
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            BillingUtils.logWarn("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }
        // The code sent to the receiver comes from the intent, not from resultCode. For example,
        // result code 0 with a response code of 0 still sends 0, together with the added error
        // details.
        int responseCode = BillingUtils.resultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.resultReceiver;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, bundle);
        } else {
            BillingUtils.logWarn("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }
        if (responseCode != 0) {
            BillingUtils.logWarn("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + responseCode);
        }
        // Reached on every path, including when no receiver is attached, so the activity always
        // closes.
        proxyBillingActivityV2.finish();
    }

    /**
     * Forwards to the ActionMenuView's menu builder callback when one is set, and otherwise drops
     * the change.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        MenuBuilder.Callback menuPresenterListener = ((ActionMenuView) this.target).menuBuilderCallback;
        if (menuPresenterListener != null) {
            menuPresenterListener.onMenuModeChange(menuBuilder);
        }
    }

    /**
     * Builds a fresh AssetFetcher per call from the given manager and path, and does not use
     * target.
     */
    @Override
    public DataFetcher createAssetFetcher(AssetManager assetManager, String str) {
        return new AssetFetcher(assetManager, str, 1);
    }

    /**
     * Reads the current PurchaseViewModel from the ValueProvider in target and wraps it in a new
     * RewardUtils on each call.
     */
    @Override
    public Object get() {
        PurchaseViewModel purchaseViewModel = (PurchaseViewModel) ((ValueProvider) this.target).get();
        return new RewardUtils(purchaseViewModel);
    }

    /**
     * target must be the ContentResolver used to open the Uri.
     */
    @Override
    public DataFetcher createUriFetcher(Uri uri) {
        return new UriFetcher((ContentResolver) this.target, uri, 0);
    }

    /**
     * Offers the item first to each menu provider registered on the toolbar, stopping at the first
     * one that handles it, and only then to the toolbar's own click listener. Returns false when
     * the ActionMenuView has no listener.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        SelectionHolder selectionHolder = ((ActionMenuView) this.target).onMenuItemClickListener;
        if (selectionHolder == null) {
            return false;
        }
        // The selection holder must wrap the Toolbar as its target.
        Toolbar toolbar = (Toolbar) ((ProviderWrapper) selectionHolder).target;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed during
        // dispatch do not disturb this loop.
        Iterator it = ((CopyOnWriteArrayList) toolbar.menuHostHelper.menuProviders).iterator();
        boolean handled = false;
        while (true) {
            if (it.hasNext()) {
                if (((MenuProviderEntry) it.next()).host.dispatchItemSelected(menuItem)) {
                    handled = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (handled) {
            return true;
        }
        MenuCallback menuCallback = toolbar.onMenuItemClickListener;
        // The fallback listener is cast to a MultiPurposeHandler over a PlayerSession. The
        // session's wrapped window callback gets the item with 0 as its first argument, and a null
        // listener yields false.
        return menuCallback != null && ((PlayerSession) ((MultiPurposeHandler) menuCallback).target).windowCallback.wrapped.onMenuItemSelected(0, menuItem);
    }

    /**
     * Like onAdDismissed and onAdShowed, this forwards to the MenuItem2's adCallback when one is
     * attached and does nothing otherwise.
     */
    @Override
    public void onAdClicked() {
        AdEventListener adEventListener = ((MenuItem2) this.target).adCallback;
        if (adEventListener != null) {
            adEventListener.reportAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        AdEventListener adEventListener = ((MenuItem2) this.target).adCallback;
        if (adEventListener != null) {
            adEventListener.onAdClosed();
        }
    }

    /**
     * Opening and impression are reported together, and the impression call reads adCallback again
     * from the item.
     */
    @Override
    public void onAdShowed() {
        MenuItem2 menuItem2 = (MenuItem2) this.target;
        AdEventListener adEventListener = menuItem2.adCallback;
        if (adEventListener != null) {
            adEventListener.onAdOpened();
            menuItem2.adCallback.reportAdImpression();
        }
    }

    /**
     * Passes the collected token to the bidding adapter's callback. A RemoteException from that
     * call is logged, not rethrown.
     */
    @Override
    public void onBiddingTokenCollected(String str) {
        BiddingAdapter biddingAdapter = (BiddingAdapter) (AdapterHolder) this.target;
        try {
            ((BiddingCallbackStub) biddingAdapter.callback).onSuccess(str);
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    /**
     * Wraps Pangle's error code and message in an AdErrorInfo with the com.pangle.ads domain
     * before reporting the failure.
     */
    @Override
    public void onBiddingTokenFailed(PAGBidError bidError) {
        int code = bidError.getCode();
        String message = bidError.getMessage();
        BiddingAdapter biddingAdapter = (BiddingAdapter) (AdapterHolder) this.target;
        try {
            ((BiddingCallbackStub) biddingAdapter.callback).onFailure(new AdErrorInfo(code, message, "com.pangle.ads", null, null));
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    /**
     * Completes the CallFuture in target exceptionally with the transport failure.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        ((CallFuture) this.target).completeExceptionally(th);
    }

    /**
     * Only a successful raw HTTP status completes the future with the body. Any other status
     * completes it exceptionally with an HttpException built from the whole response.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful()) {
            ((CallFuture) this.target).complete(response.body());
            return;
        }
        ((CallFuture) this.target).completeExceptionally(new HttpException(response));
    }

    /**
     * Forwards to the item's adCallback when present, without passing the reward item on.
     */
    @Override
    public void onUserEarnedReward(PAGRewardItem rewardItem) {
        EpisodeFavoriteChanged episodeFavoriteChanged = ((MenuItem2) this.target).adCallback;
        if (episodeFavoriteChanged != null) {
            episodeFavoriteChanged.onUserEarnedReward();
        }
    }

    /**
     * The failure is only logged at debug level, and no callback is notified.
     */
    @Override
    public void onUserEarnedRewardFail(int errorCode, String str) {
        AdError adError = ErrorFactory.createAdapterError(errorCode, "Failed to reward user: " + str);
        Log.d(PangleMediationAdapter.TAG, adError.toString());
    }

    /**
     * A null holder fails here with NullPointerException before anything is stored.
     */
    public MultiPurposeHandler(NullSafeHolder nullSafeHolder) {
        this.kind = 9;
        Objects.requireNonNull(nullSafeHolder);
        this.target = nullSafeHolder;
    }

    /**
     * Picks target by kind: 5 gives a CopyOnWriteArrayList, 12 an ArrayDeque, 16 a
     * DependencyContainer, 18 a 4-byte ByteBuffer, and any other value a LinkedHashSet.
     */
    public MultiPurposeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.target = new CopyOnWriteArrayList();
                return;
            case 12:
                this.target = new ArrayDeque();
                return;
            case 16:
                this.target = new DependencyContainer(18);
                return;
            case 18:
                // Four bytes hold exactly the one int that update writes per call.
                this.target = ByteBuffer.allocate(4);
                return;
            default:
                this.target = new LinkedHashSet();
                return;
        }
    }

    /**
     * Builds a provider graph around the given holder, with each provider passed through
     * ProviderUtils.memoize. Later providers take earlier ones as inputs, so the order is fixed:
     * persistence needs the context provider, and the service module needs persistence plus a
     * nested handler. target ends up as the wrapped service provider.
     */
    public MultiPurposeHandler(AppContextHolder appContextHolder) {
        this.kind = 20;
        DependencyContainer dependencyContainer = new DependencyContainer(appContextHolder);
        Provider contextProvider = ProviderUtils.memoize(new ContextModule(dependencyContainer));
        Provider persistenceProvider = ProviderUtils.memoize(new PersistenceModule(dependencyContainer, contextProvider));
        // A kind-19 handler over the same container serves as one of the providers handed to
        // ServiceModule.
        Provider handlerProvider = ProviderUtils.memoize(new MultiPurposeHandler(19, (Object) dependencyContainer));
        Provider serviceProvider = ProviderUtils.memoize(new ServiceModule(2, persistenceProvider, handlerProvider, dependencyContainer));
        this.target = ProviderUtils.memoize(new ProviderWrapper(17, serviceProvider));
    }

    /**
     * kind 14 builds an AssetModelLoader over the AssetManager in target, and 15 builds a
     * ResourceLoader; both receive this handler. Every other kind builds a ModelCacheLoader, which
     * needs a DependencyContainer target.
     */
    @Override
    public ModelLoader build(ModelKey modelKey) {
        switch (this.kind) {
            case 14:
                return new AssetModelLoader(0, (AssetManager) this.target, this);
            case 15:
                return new ResourceLoader(this);
            default:
                return new ModelCacheLoader((DependencyContainer) this.target);
        }
    }

    /**
     * Adds a key and an integer value to a digest. A null value adds nothing, not even the key.
     * Otherwise the key bytes go in first, then the int as 4 big-endian bytes, so value 1 adds 00
     * 00 00 01.
     */
    @Override
    public void update(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Integer value = (Integer) obj;
        if (value == null) {
            return;
        }
        messageDigest.update(keyBytes);
        // One 4-byte buffer is reused across calls, so the lock stops concurrent updates from
        // overwriting it between putInt and array.
        synchronized ((ByteBuffer) this.target) {
            ((Buffer) (ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putInt(value.intValue()).array());
        }
    }
}
