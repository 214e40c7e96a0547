/*
 * A shared View.OnClickListener for list rows and screens: it stores an integer kind, an owner
 * (usually the adapter, holder or screen) and an item, and on click casts both to the types that
 * kind expects and runs that action. Most cases hand the item to a listener held by the owner;
 * others update adapter selection state, start purchases, open subscription management or external
 * links. The kind, owner and item triple is kept consistent only by the code creating the
 * listener; a mismatch fails with ClassCastException on click.
 */
package app.player.ui;

import app.billing.item.SubscriptionItem;
import app.callbacks.EpisodeClickCallback;
import app.coin.ProductItem;
import app.episode.LadderAdapter;
import app.episodes.ui.EpisodeGridAdapter;
import app.episodes.ui.EpisodeViewHolder;
import promotion.PromoItem;
import app.feed.EllatiaRowHolder;
import app.home2.CardViewHolder;
import app.home2.CompactViewHolder;
import app.home2.EllatiaViewHolder;
import app.home2.RankingAdapter;
import app.lifecycle.flow.DeferredTask;
import market.StoreLauncher;
import app.cache.flow.ActivatedState;
import app.player.EllatiaPlaybackManager;
import app.products.OfferViewHolder;
import app.products.ProductsFragmentBase;
import app.purchase.PurchaseJob;
import app.quality.ui.QualityAdapter;
import app.reward.CheckInViewHolder;
import app.search.SearchFragment;
import app.search.SearchHistory;
import bindings.FragmentSearchBinding;
import app.ui2.PremiumFeaturesFragment;
import app.ui2.VipDialogFragment;
import app.unlock.UnlockPolicy;

import consent.AppInstance;
import consent.ConsentController;
import consent.ViewBinder;

import offers.OfferHolder;

import kotlinx.coroutines.Dispatchers;
import scope.CoroutineLauncher;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvaro.ellatia.entity.CheckIn;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.VideoSource;
import com.fenvaro.ellatia.ui.main.MainActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/** Click listener bound to an owner and an item; {@code kind} selects the action. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch case; any value above 15 reaches the default row-listener case.
     */
    public final int kind;

    public final Object owner;

    /**
     * The item captured when the listener was built; for the ranking cases it is a view holder,
     * and the item is looked up at click time.
     */
    public final Object item;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Passes the option bound to this row to OptionAdapter's listener without changing
            // selectedId itself.
            case 0:
                ((OptionAdapter) this.owner).listener.dispatch((ListItem) this.item);
                return;
            case 1:
                ((QualityAdapter) this.owner).listener.a((VideoSource) this.item);
                return;
            case 2:
                ((CheckInViewHolder) this.owner).onCheckInClick.invoke((CheckIn) this.item);
                return;
            // Writes the keyword into the search box before searching, so the box shows the term
            // being searched.
            case 3:
                SearchFragment searchFragment = (SearchFragment) this.owner;
                FragmentSearchBinding searchBinding = searchFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(searchBinding);
                SearchHistory searchKeyword = (SearchHistory) this.item;
                ((AppCompatEditText) searchBinding.searchEditText).setText(searchKeyword.query);
                searchFragment.search(searchKeyword.query);
                return;
            // Purchase needs a product on the holder and an activity on the fragment; if either is
            // absent the click is ignored. A missing AppInstance.instance ends in a throw.
            case 4:
                ProductItem productItem = ((OfferViewHolder) this.owner).productItem;
                if (productItem != null) {
                    OfferHolder offerHolder = productItem.product;
                    ProductsFragmentBase productsFragmentBase = (ProductsFragmentBase) this.item;
                    FragmentActivity productActivity = productsFragmentBase.getActivity();
                    if (productActivity != null) {
                        AppInstance appInstance = AppInstance.instance;
                        if (appInstance == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(productActivity), Dispatchers.getDefault(), new PurchaseJob(appInstance, productActivity, offerHolder, null), 2);
                        return;
                    }
                    return;
                }
                return;
            // Stores the chosen language code and redraws every row so the checked state moves to
            // the new row, then notifies the listener.
            case 5:
                Subtitle subtitle = (Subtitle) this.item;
                String lang_code = subtitle.getLang_code();
                LadderAdapter subtitleAdapter = (LadderAdapter) this.owner;
                subtitleAdapter.currentId = lang_code;
                subtitleAdapter.notifyDataSetChanged();
                subtitleAdapter.listener.dispatch(subtitle);
                return;
            // Cases 6 and 7 run the same flow for two screens: skip when there is no current
            // offer, otherwise call prepareManage and open subscription management for the offer
            // from the host activity.
            case 6:
                SubscriptionItem subscriptionOffer = ((ActivatedState) this.owner).active;
                if (subscriptionOffer != null) {
                    PremiumFeaturesFragment premiumFeaturesFragment = (PremiumFeaturesFragment) this.item;
                    PremiumFeaturesFragment.prepareManage(premiumFeaturesFragment);
                    FragmentActivity premiumActivity = premiumFeaturesFragment.requireActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(premiumActivity, "requireActivity(...)");
                    ConsentController.openSubscriptionManagement(premiumActivity, subscriptionOffer);
                    return;
                }
                return;
            case 7:
                SubscriptionItem subscriptionOffer2 = ((ActivatedState) this.owner).active;
                if (subscriptionOffer2 != null) {
                    VipDialogFragment vipDialogFragment = (VipDialogFragment) this.item;
                    VipDialogFragment.prepareManage(vipDialogFragment);
                    FragmentActivity vipActivity = vipDialogFragment.requireActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vipActivity, "requireActivity(...)");
                    ConsentController.openSubscriptionManagement(vipActivity, subscriptionOffer2);
                    return;
                }
                return;
            // Reloads the page held as item, shows the loading view (0 is View.VISIBLE) and hides
            // the error view (8 is View.GONE).
            case 8:
                PrivacyActivity privacyActivity = (PrivacyActivity) this.owner;
                privacyActivity.webView.loadUrl((String) this.item);
                privacyActivity.loadingView.setVisibility(0);
                privacyActivity.errorView.setVisibility(8);
                return;
            case 9:
                MainActivity mainActivity = (MainActivity) this.owner;
                // The referrer is appended with a leading ampersand, so packageLink must already
                // contain a query string; %3D and %26 encode equals and ampersand so the whole
                // referrer stays one parameter value.
                StoreLauncher.openStorePage(((PromoItem) this.item).packageName + "&referrer=utm_source%3Dexampleco_exit_rate_ad_" + ViewBinder.referrerTag() + "%26utm_medium%3Dclick_download", mainActivity);
                return;
            case 10:
                ((ActionDispatcher) ((LadderAdapter) this.owner).listener).dispatch((VideoSource) this.item);
                return;
            // Same flow as case 5 but for LadderAdapter, tracking the chosen code in currentId.
            case 11:
                Subtitle subtitle2 = (Subtitle) this.item;
                String lang_code2 = subtitle2.getLang_code();
                LadderAdapter ladderAdapter = (LadderAdapter) this.owner;
                ladderAdapter.currentId = lang_code2;
                ladderAdapter.notifyDataSetChanged();
                ((ActionDispatcher) ladderAdapter.listener).dispatch(subtitle2);
                return;
            // A position of -1 means the holder is no longer bound to an adapter position, so the
            // click is ignored.
            case 12:
                int bindingAdapterPosition = ((EpisodeViewHolder) this.owner).getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    EpisodeGridAdapter episodeGridAdapter = (EpisodeGridAdapter) this.item;
                    Episodes episodes = (Episodes) episodeGridAdapter.episodes.get(bindingAdapterPosition);
                    EllatiaPlaybackManager ellatiaPlaybackManager = EllatiaPlaybackManager.INSTANCE;
                    Ellatia ellatia = EllatiaPlaybackManager.currentEllatia;
                    if (ellatia == null) {
                        ellatia = null;
                    }
                    if (ellatia != null) {
                        boolean isUnlocked = ellatia.getUserEllatia().getUnlockedEpisodes().contains(episodes.getIndex());
                        boolean hasFullAccess = UnlockPolicy.hasFullAccess();
                        EpisodeClickCallback onEpisodeClick = episodeGridAdapter.onEpisodeClick;
                        // Plays at once with full access or when this episode index is already
                        // unlocked.
                        if (hasFullAccess || isUnlocked) {
                            onEpisodeClick.invoke(episodes, Integer.valueOf(bindingAdapterPosition));
                            return;
                        }
                        Integer lastUnlocked = (Integer) kotlin.collections.CollectionsKt.lastOrNull(ellatia.getUserEllatia().getUnlockedEpisodes());
                        // Falls back to 0 when a9.k_2.A0 returns null for the unlocked set.
                        int lastUnlockedIndex = lastUnlocked != null ? lastUnlocked.intValue() : 0;
                        // Locked episodes more than spanCount past the last unlocked one run
                        // onEpisodeLongClick instead of playing: with spanCount 6 and last
                        // unlocked 4, index 11 (gap 7) runs the deferred task, while index 10 (gap
                        // 6) still calls onEpisodeClick.
                        if (episodes.getIndex() - lastUnlockedIndex > episodeGridAdapter.spanCount) {
                            DeferredTask deferredTask = episodeGridAdapter.onEpisodeLongClick;
                            if (deferredTask != null) {
                                deferredTask.invoke();
                                return;
                            }
                            return;
                        }
                        onEpisodeClick.invoke(episodes, Integer.valueOf(bindingAdapterPosition));
                        return;
                    }
                    return;
                }
                return;
            // Cases 13 to 15 look up the ellatia by the holder's position at click time, not at
            // bind time, so a row that moved since binding still opens the ellatia it now shows.
            case 13:
                RankingAdapter rankingAdapter = (RankingAdapter) this.owner;
                kotlin.jvm.functions.Function1 clickHandler = rankingAdapter.clickHandler;
                Object rankedItem = rankingAdapter.getCurrentList().get(((EllatiaViewHolder) this.item).getBindingAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rankedItem, "access$getItem(...)");
                clickHandler.invoke((Ellatia) rankedItem);
                return;
            case 14:
                RankingAdapter rankingAdapter2 = (RankingAdapter) this.owner;
                kotlin.jvm.internal.FunctionReference lambda = (kotlin.jvm.internal.FunctionReference) rankingAdapter2.clickHandler;
                Object rankedItem2 = rankingAdapter2.getCurrentList().get(((CompactViewHolder) this.item).getBindingAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rankedItem2, "access$getItem(...)");
                ((kotlin.jvm.functions.Function1) lambda).invoke((Ellatia) rankedItem2);
                return;
            case 15:
                RankingAdapter rankingAdapter3 = (RankingAdapter) this.owner;
                kotlin.jvm.functions.Function1 clickHandler2 = (kotlin.jvm.functions.Function1) rankingAdapter3.clickHandler;
                Object rankedItem3 = rankingAdapter3.getCurrentList().get(((CardViewHolder) this.item).getBindingAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rankedItem3, "access$getItem(...)");
                clickHandler2.invoke((Ellatia) rankedItem3);
                return;
            // Hands the bound ellatia to the row holder's listener.
            default:
                ((EllatiaRowHolder) this.owner).listener.a((Ellatia) this.item);
                return;
        }
    }
}
