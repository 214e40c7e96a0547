/*
 * Collects values from the home screen's observed flows and applies each one to HomeFragment's
 * views and view model, with one instance per flow told apart by type. Values arrive as LoadState
 * objects (Empty, Loading, Success, Error), lists, numbers, booleans or purchase results, and each
 * branch casts to the kind its flow sends. Every branch reads homeFragment.binding again and
 * throws if it is null, so values must only arrive while the fragment's views exist. Some branches
 * also reset view-model state, update the shared coin Counter, or launch follow-up coroutines in
 * the view model's scope. emit never suspends; it returns Unit or throws.
 */
package app.ui4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;

import app.account.AccountViewModel;
import app.account.CollectionListCoroutine;
import app.animation.LoadingDialog;
import app.cache.SessionCache;
import app.coin.CoinRewardDialogFragment;
import app.coin.PurchaseResult;
import app.flags.Counter;
import app.ui3.ScreenBinding;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;
import com.fenvaro.ellatia.entity.PurchaseCoinResponse;
import com.fenvaro.ellatia.entity.User;

import consent.ViewBinder;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import scope.CoroutineLauncher;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import qa.AppSettings;

import app.state.EmptyState;
import app.state.Error;
import app.state.LoadState;
import app.state.LoadingState;
import app.state.SuccessState;

public final class StateCollector implements FlowCollector {
    /**
     * Fixed per instance. Each branch's cast assumes the matching flow, so a mismatched type
     * throws ClassCastException on the first value.
     */
    public final int type;
    public final HomeFragment fragment;

    public StateCollector(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        HomeFragment homeFragment = this.fragment;
        // type selects which observed flow this value comes from
        switch (this.type) {
            case 0:
                // Login outcome. A Success carrying true shows the main fragment. A Success
                // carrying false uses the stored user if there is one, or starts a fresh login if
                // there is none.
                LoadState loadState = (LoadState) obj;
                if (loadState instanceof SuccessState) {
                    if (((Boolean) ((SuccessState) loadState).data).booleanValue()) {
                        HomeFragment.showFragment(homeFragment);
                    } else {
                        User user = AppSettings.getUser();
                        if (user != null) {
                            SessionCache.onLoginSuccess(user);
                            homeFragment.getViewModel().loadUser();
                        } else {
                            AccountViewModel.login(homeFragment.getViewModel());
                        }
                    }
                    // Both Success and Error set loginState back to EmptyState after handling, so
                    // the handled result does not stay as the current value. Loading and Empty are
                    // ignored and leave the state as it is.
                    MutableStateFlow stateFlowHolder = homeFragment.getViewModel().loginState;
                    stateFlowHolder.setValue(EmptyState.INSTANCE);
                } else if (loadState instanceof Error) {
                    HomeFragment.showFragment(homeFragment);
                    MutableStateFlow stateFlowHolder2 = homeFragment.getViewModel().loginState;
                    stateFlowHolder2.setValue(EmptyState.INSTANCE);
                }
                return unit;
            case 1:
                // Profile state: Empty does nothing here.
                LoadState loadState2 = (LoadState) obj;
                if (!(loadState2 instanceof EmptyState)) {
                    if (loadState2 instanceof LoadingState) {
                        // While loading, the content block and scroller are hidden (8 is
                        // View.GONE), and the state holder is shown (0 is View.VISIBLE) with its
                        // Lottie animation.
                        ScreenBinding screenBinding2 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding2);
                        screenBinding2.contentBlock.root.setVisibility(8);
                        ScreenBinding screenBinding3 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding3);
                        ((ScrollView) screenBinding3.scroller).setVisibility(8);
                        ScreenBinding screenBinding4 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding4);
                        ((ConstraintLayout) screenBinding4.stateHolder.container).setVisibility(0);
                        ScreenBinding screenBinding5 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding5);
                        ((LottieAnimationView) screenBinding5.state.secondary).playAnimation();
                    } else if (loadState2 instanceof SuccessState) {
                        HomeFragment.showContent(homeFragment);
                        User user2 = (User) ((SuccessState) loadState2).data;
                        // Only a Google session loads the avatar URL through Glide, with a crop
                        // transformation and a request bound to this fragment. Other sessions get
                        // a fixed drawable resource.
                        if (SessionCache.isGoogleLogin()) {
                            Context context = homeFragment.getContext();
                            // Throws when the fragment is not attached, before Glide is used.
                            Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                            String avatar = user2.getAvatar();
                            ScreenBinding screenBinding6 = homeFragment.binding;
                            Intrinsics.checkNotNull(screenBinding6);
                            Glide.with(homeFragment).load(avatar).centerCrop().placeholder(2131231298).into((ImageView) screenBinding6.iconOne);
                        } else {
                            ScreenBinding screenBinding7 = homeFragment.binding;
                            Intrinsics.checkNotNull(screenBinding7);
                            ((ImageView) screenBinding7.iconOne).setImageResource(2131231298);
                        }
                        ScreenBinding screenBinding8 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding8);
                        // detailText is shown only for non-Google sessions, the opposite condition
                        // from the avatar branch.
                        screenBinding8.detailText.setVisibility(!SessionCache.isGoogleLogin() ? 0 : 8);
                        ScreenBinding screenBinding9 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding9);
                        screenBinding9.thirdText.setText("id: " + user2.getId());
                        ScreenBinding screenBinding10 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding10);
                        String name;
                        // A Google session shows the account name and a guest session shows the
                        // guest name. If either is blank, the same fallback string resource is
                        // used.
                        if (SessionCache.isGoogleLogin()) {
                            name = user2.getName();
                            if (StringsKt.isBlank(name)) {
                                name = homeFragment.getString(2131952089);
                                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                            }
                        } else {
                            name = user2.getGuest_name();
                            if (StringsKt.isBlank(name)) {
                                name = homeFragment.getString(2131952089);
                                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                            }
                        }
                        screenBinding10.footerText.setText(name);
                        AccountViewModel viewModel = homeFragment.getViewModel();
                        // Once the profile is shown, the collection list load starts in the view
                        // model's scope, so it is tied to the view model rather than to the view.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new CollectionListCoroutine(viewModel), 3);
                    } else {
                        // Any LoadState outside the four handled kinds throws StateException.
                        if (!(loadState2 instanceof Error)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // On error, showContent runs first, then contentBlock is made visible and
                        // the scroller hidden.
                        HomeFragment.showContent(homeFragment);
                        ScreenBinding screenBinding11 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding11);
                        screenBinding11.contentBlock.root.setVisibility(0);
                        ScreenBinding screenBinding12 = homeFragment.binding;
                        Intrinsics.checkNotNull(screenBinding12);
                        ((ScrollView) screenBinding12.scroller).setVisibility(8);
                    }
                }
                return unit;
            case 2:
                // History list. The adapter must be set up before collection starts, or this
                // throws.
                List list = (List) obj;
                ListAdapter historyAdapter = homeFragment.historyAdapter;
                if (historyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
                historyAdapter.submitList(list);
                ScreenBinding screenBinding13 = homeFragment.binding;
                Intrinsics.checkNotNull(screenBinding13);
                // Exactly one of subtitleText and list is visible. An empty list shows
                // subtitleText and hides list; a list of three items does the reverse.
                screenBinding13.subtitleText.setVisibility(list.isEmpty() ? 0 : 8);
                ScreenBinding screenBinding14 = homeFragment.binding;
                Intrinsics.checkNotNull(screenBinding14);
                screenBinding14.list.setVisibility(!list.isEmpty() ? 0 : 8);
                return unit;
            case 3:
                // The coin count, taken from a Number and written as decimal text into titleText.
                int count = ((Number) obj).intValue();
                ScreenBinding screenBinding15 = homeFragment.binding;
                Intrinsics.checkNotNull(screenBinding15);
                screenBinding15.titleText.setText(String.valueOf(count));
                return unit;
            case 4:
                LoadState loadState3 = (LoadState) obj;
                // Coin load state. progressBar, titleText and iconTwo are switched so that at most
                // one of them is visible at a time.
                if (loadState3 instanceof LoadingState) {
                    ScreenBinding screenBinding16 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding16);
                    screenBinding16.titleText.setVisibility(8);
                    ScreenBinding screenBinding17 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding17);
                    screenBinding17.progressBar.setVisibility(0);
                    ScreenBinding screenBinding18 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding18);
                    ((ImageView) screenBinding18.iconTwo).setVisibility(8);
                } else if (loadState3 instanceof SuccessState) {
                    ScreenBinding screenBinding19 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding19);
                    screenBinding19.progressBar.setVisibility(8);
                    ScreenBinding screenBinding20 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding20);
                    ((ImageView) screenBinding20.iconTwo).setVisibility(8);
                    ScreenBinding screenBinding21 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding21);
                    screenBinding21.titleText.setVisibility(0);
                    // A successful load also writes the coin total into the shared Counter.
                    Counter.setCounter(((Number) ((SuccessState) loadState3).data).intValue());
                } else if (loadState3 instanceof Error) {
                    ScreenBinding screenBinding22 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding22);
                    screenBinding22.progressBar.setVisibility(8);
                    ScreenBinding screenBinding23 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding23);
                    screenBinding23.titleText.setVisibility(8);
                    ScreenBinding screenBinding24 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding24);
                    ((ImageView) screenBinding24.iconTwo).setVisibility(0);
                } else {
                    // Any other state, such as Empty, shows the title and hides the spinner and
                    // icon.
                    ScreenBinding screenBinding25 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding25);
                    screenBinding25.progressBar.setVisibility(8);
                    ScreenBinding screenBinding26 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding26);
                    ((ImageView) screenBinding26.iconTwo).setVisibility(8);
                    ScreenBinding screenBinding27 = homeFragment.binding;
                    Intrinsics.checkNotNull(screenBinding27);
                    screenBinding27.titleText.setVisibility(0);
                }
                return unit;
            case 5:
                // Coin purchase state, shown through the optional loading dialog in prefsHelper.
                // Each access is null-checked, so a missing dialog just skips show or dismiss.
                LoadState loadState4 = (LoadState) obj;
                if (!(loadState4 instanceof EmptyState)) {
                    if (loadState4 instanceof LoadingState) {
                        LoadingDialog loadingDialog = homeFragment.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    } else if (loadState4 instanceof SuccessState) {
                        LoadingDialog loadingDialog2 = homeFragment.loadingDialog;
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismiss();
                        }
                        // The toast appears only for responses that report success; a finished
                        // request that reports failure shows nothing.
                        if (((PurchaseCoinResponse) ((SuccessState) loadState4).data).getSuccess()) {
                            Toast.makeText(homeFragment.requireContext(), homeFragment.getString(2131952272), 0).show();
                        }
                        AccountViewModel viewModel2 = homeFragment.getViewModel();
                        // Success and Error both launch EmitDefaultEvent on the view model after
                        // the dialog is dismissed.
                        viewModel2.emitDefault();
                    } else {
                        if (!(loadState4 instanceof Error)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        LoadingDialog loadingDialog3 = homeFragment.loadingDialog;
                        if (loadingDialog3 != null) {
                            loadingDialog3.dismiss();
                        }
                        // Shows the message carried by the Error state with the short duration (0
                        // is Toast.LENGTH_SHORT).
                        Toast.makeText(homeFragment.requireContext(), ((Error) loadState4).message, 0).show();
                        AccountViewModel viewModel3 = homeFragment.getViewModel();
                        viewModel3.emitDefault();
                    }
                }
                return unit;
            case 6:
                // Finished purchase. The counter takes the response's total coins, the response is
                // passed to the view model, and any presenter dialog is dismissed.
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                purchaseResult.getClass();
                Counter.setCounter(purchaseResult.purchaseCoinResponse.getTotalCoin());
                AccountViewModel viewModel4 = homeFragment.getViewModel();
                viewModel4.emitPurchase(purchaseResult.purchaseCoinResponse);
                CoinRewardDialogFragment playerController = homeFragment.presenter;
                if (playerController != null) {
                    playerController.dismiss();
                }
                return unit;
            default:
                // The boolean is saved through ViewBinder and shown as iconThree's visibility, and
                // any presenter dialog is dismissed, as in case 6.
                boolean enabled = ((Boolean) obj).booleanValue();
                ViewBinder.saveFlag(homeFragment.requireContext(), enabled);
                ScreenBinding screenBinding28 = homeFragment.binding;
                Intrinsics.checkNotNull(screenBinding28);
                screenBinding28.iconThree.setVisibility(enabled ? 0 : 8);
                CoinRewardDialogFragment playerController2 = homeFragment.presenter;
                if (playerController2 != null) {
                    playerController2.dismiss();
                }
                return unit;
        }
    }
}
