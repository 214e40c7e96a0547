/*
 * Binds a screen's views by hand into a ScreenBinding, fills eight icon-and-label menu rows and a
 * history list, and attaches click listeners. onCreateView creates the binding, onViewCreated
 * fills it and then chooses between a cached-user sync, an account restore or a device status
 * check, and onDestroyView drops it. Every method that reads binding must therefore run between
 * those two callbacks. Account state lives in an AccountViewModel scoped to the host activity, so
 * it is shared with anything else in that activity that asks for the same class. Two helpers build
 * fragment transactions on the activity's fragment manager that target android.R.id.content.
 */
package app.ui4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.ellatia.entity.User;
import com.google.android.material.button.MaterialButton;

import java.util.Iterator;
import java.util.List;

import app.account.AccountViewModel;
import app.account.LoginFragment;
import app.account.DeviceStatusCoroutine;
import app.animation.LoadingDialog;
import app.cache.SessionCache;
import app.coin.CoinRewardDialogFragment;
import app.player.ui.ActionDispatcher;
import app.player.ui.ValueSupplier;
import app.ui3.ButtonRowBinding;
import app.ui3.ItemHeaderBinding;
import app.ui3.ResourceHolder;
import app.ui3.ScreenBinding;
import app.library.LibraryFragment;
import app.library.TabType;
import consent.ViewBinder;
import history.HistoryAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import net.veltanix.AppPrefs;
import pages.PageFragments;
import qa.AppSettings;
import app.state.LoadingState;
import scope.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class HomeFragment extends Fragment {
    public CoinRewardDialogFragment presenter;
    /**
     * Holds the bound views. It is non-null only from the end of onCreateView until onDestroyView,
     * and every read goes through checkNotNull, which throws a NullPointerException outside that
     * window.
     */
    public ScreenBinding binding;
    /**
     * Replaced on every onViewCreated and attached to the list there, so each new view hierarchy
     * gets its own adapter instance.
     */
    public HistoryAdapter historyAdapter;
    /**
     * Created only on the first onViewCreated and kept across later view recreations, because
     * creation is skipped while the field is non-null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Resolves the AccountViewModel on the first getValue, using the activity's store and extras,
     * so every later call returns the same instance for as long as the activity's store keeps it.
     */
    public final ViewModelLazy viewModel;

    public HomeFragment() {
        // requireActivity is reached only inside ActivityOwnerProvider.invoke, which ViewModelLazy
        // calls on first access. Construction therefore needs no attached activity, but the first
        // getViewModel call does; ValueSupplier(14) serves as the factory producer.
        ValueSupplier factory = new ValueSupplier(14);
        KClass accountClass = Reflection.getOrCreateKotlinClass(AccountViewModel.class);
        ActivityOwnerProvider storeProvider = new ActivityOwnerProvider(this, 0);
        ActivityOwnerProvider extrasProvider = new ActivityOwnerProvider(this, 1);
        viewModel = new ViewModelLazy(accountClass, storeProvider, factory, extrasProvider);
    }

    /**
     * Switches from the loading state to the content. It hides stateHolder.primary with View.GONE
     * (8), cancels the Lottie view's animation, then makes the scroller View.VISIBLE (0). It reads binding
     * three times, so it throws once the view has been destroyed.
     */
    public static final void showContent(HomeFragment fragment) {
        ScreenBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        View primaryView = (ConstraintLayout) binding1.stateHolder.primary;
        Intrinsics.checkNotNullExpressionValue(primaryView, "getRoot(...)");
        primaryView.setVisibility(8);
        ScreenBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        ((LottieAnimationView) binding3.stateHolder.secondary).cancelAnimation();
        ScreenBinding binding4 = fragment.binding;
        Intrinsics.checkNotNull(binding4);
        ((ScrollView) binding4.scroller).setVisibility(0);
    }

    /**
     * Builds a BackStackRecord on the host activity's fragment manager with
     * PageFragments.newInstance(1) and android.R.id.content, then finishes with g(true, true).
     * requireActivity makes it throw when the fragment is detached, and the getClass call only
     * forces a NullPointerException if C returned null.
     */
    public static final void showFragment(HomeFragment fragment) {
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.add(android.R.id.content, PageFragments.newInstance(1), null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes false for attachToRoot because the fragment framework adds the returned root to
        // container itself; attaching here as well would add it twice.
        View root = inflater.inflate(2131558526, container, false);
        // n always holds the id of the lookup being tried. If any required view is absent, control
        // falls out of the nested ifs with n still naming it, and the exception at the end reports
        // that resource name. For example, if every lookup succeeds up to the progress bar and it
        // returns null, n still holds the progress bar's id when the message is built.
        int n = 2131362019;
        MaterialButton button = (MaterialButton) ViewBinder.findView(2131362019, root);
        if (button != null) {
            n = 2131362122;
            View buttonRowView = ViewBinder.findView(2131362122, root);
            if (buttonRowView != null) {
                // Sub-layouts such as the button row, the header rows and the resource holder are
                // wrapped in their own bindings as soon as they are found, before the next lookup
                // runs.
                ButtonRowBinding buttonRow = ButtonRowBinding.bind(buttonRowView);
                n = 2131362266;
                // Some views, like this one, are only checked for presence and never stored.
                // Removing them from the layout still makes inflation fail here, even though no
                // code keeps a reference to them.
                if ((AppCompatImageView) ViewBinder.findView(2131362266, root) != null) {
                    n = 2131362310;
                    ImageView imageView1 = (ImageView) ViewBinder.findView(2131362310, root);
                    if (imageView1 != null) {
                        n = 2131362317;
                        ImageView imageView2 = (ImageView) ViewBinder.findView(2131362317, root);
                        if (imageView2 != null) {
                            n = 2131362346;
                            ImageView imageView3 = (ImageView) ViewBinder.findView(2131362346, root);
                            if (imageView3 != null) {
                                n = 2131362366;
                                View headerView1 = ViewBinder.findView(2131362366, root);
                                if (headerView1 != null) {
                                    ItemHeaderBinding header1 = ItemHeaderBinding.bind(headerView1);
                                    n = 2131362371;
                                    View headerView2 = ViewBinder.findView(2131362371, root);
                                    if (headerView2 != null) {
                                        ItemHeaderBinding header2 = ItemHeaderBinding.bind(headerView2);
                                        n = 2131362372;
                                        View headerView3 = ViewBinder.findView(2131362372, root);
                                        if (headerView3 != null) {
                                            ItemHeaderBinding header3 = ItemHeaderBinding.bind(headerView3);
                                            n = 2131362373;
                                            View headerView4 = ViewBinder.findView(2131362373, root);
                                            if (headerView4 != null) {
                                                ItemHeaderBinding header4 = ItemHeaderBinding.bind(headerView4);
                                                n = 2131362374;
                                                View headerView5 = ViewBinder.findView(2131362374, root);
                                                if (headerView5 != null) {
                                                    ItemHeaderBinding header5 = ItemHeaderBinding.bind(headerView5);
                                                    n = 2131362378;
                                                    View headerView6 = ViewBinder.findView(2131362378, root);
                                                    if (headerView6 != null) {
                                                        ItemHeaderBinding header6 = ItemHeaderBinding.bind(headerView6);
                                                        n = 2131362386;
                                                        View headerView7 = ViewBinder.findView(2131362386, root);
                                                        if (headerView7 != null) {
                                                            ItemHeaderBinding header7 = ItemHeaderBinding.bind(headerView7);
                                                            n = 2131362387;
                                                            if ((LinearLayout) ViewBinder.findView(2131362387, root) != null) {
                                                                n = 2131362390;
                                                                View headerView8 = ViewBinder.findView(2131362390, root);
                                                                if (headerView8 != null) {
                                                                    ItemHeaderBinding header8 = ItemHeaderBinding.bind(headerView8);
                                                                    n = 2131362405;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBinder.findView(2131362405, root);
                                                                    if (linearLayout2 != null) {
                                                                        n = 2131362412;
                                                                        View resourceView = ViewBinder.findView(2131362412, root);
                                                                        if (resourceView != null) {
                                                                            ResourceHolder resourceHolder = ResourceHolder.bind(resourceView);
                                                                            n = 2131362552;
                                                                            ProgressBar progressBar1 = (ProgressBar) ViewBinder.findView(2131362552, root);
                                                                            if (progressBar1 != null) {
                                                                                n = 2131362643;
                                                                                RecyclerView listView = (RecyclerView) ViewBinder.findView(2131362643, root);
                                                                                if (listView != null) {
                                                                                    n = 2131362661;
                                                                                    ScrollView scroller1 = (ScrollView) ViewBinder.findView(2131362661, root);
                                                                                    if (scroller1 != null) {
                                                                                        n = 2131362778;
                                                                                        if ((TextView) ViewBinder.findView(2131362778, root) != null) {
                                                                                            n = 2131362781;
                                                                                            if ((ConstraintLayout) ViewBinder.findView(2131362781, root) != null) {
                                                                                                n = 2131362838;
                                                                                                if ((TextView) ViewBinder.findView(2131362838, root) != null) {
                                                                                                    n = 2131362839;
                                                                                                    TextView slotFive = (TextView) ViewBinder.findView(2131362839, root);
                                                                                                    if (slotFive != null) {
                                                                                                        n = 2131362862;
                                                                                                        TextView slotSix = (TextView) ViewBinder.findView(2131362862, root);
                                                                                                        if (slotSix != null) {
                                                                                                            n = 2131362888;
                                                                                                            TextView contentBlock = (TextView) ViewBinder.findView(2131362888, root);
                                                                                                            if (contentBlock != null) {
                                                                                                                n = 2131362889;
                                                                                                                TextView actionButton = (TextView) ViewBinder.findView(2131362889, root);
                                                                                                                if (actionButton != null) {
                                                                                                                    n = 2131362898;
                                                                                                                    TextView contentBlock2 = (TextView) ViewBinder.findView(2131362898, root);
                                                                                                                    if (contentBlock2 != null) {
                                                                                                                        n = 2131362922;
                                                                                                                        AppCompatImageView iconTwo = (AppCompatImageView) ViewBinder.findView(2131362922, root);
                                                                                                                        if (iconTwo != null) {
                                                                                                                            // Reached only when every lookup succeeded. The root
                                                                                                                            // is cast to FrameLayout, so a layout whose root is
                                                                                                                            // another type fails with a ClassCastException
                                                                                                                            // instead of the missing-view message.
                                                                                                                            this.binding = new ScreenBinding((FrameLayout) root, button, buttonRow, imageView1, imageView2, imageView3, header1, header2, header3, header4, header5, header6, header7, header8, linearLayout2, resourceHolder, progressBar1, listView, scroller1, slotFive, slotSix, contentBlock, actionButton, contentBlock2, iconTwo);
                                                                                                                            FrameLayout frameLayout = (FrameLayout) root;
                                                                                                                            Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                                                                                                                            return frameLayout;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view by its resource name, so a layout mismatch fails at once
        // with a clear message rather than as a null dereference somewhere later.
        String msg = root.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so a fragment that outlives its view, for example on the back
        // stack, does not keep the destroyed hierarchy alive. After this, any binding read throws
        // until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The whole body sits in a try because getPackageInfo declares a checked exception that
        // this override cannot declare. rethrow passes every caught Throwable on unchanged rather
        // than wrapping it.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            if (this.loadingDialog == null) {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                this.loadingDialog = new LoadingDialog(context, 6);
            }

            // The adapter's click handling is built with a reference to this fragment. The 27 is
            // passed through as it stands.
            ActionDispatcher historyClickHandler = new ActionDispatcher(27, this);
            this.historyAdapter = new HistoryAdapter(historyClickHandler);

            ScreenBinding binding1 = this.binding;
            Intrinsics.checkNotNull(binding1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 0, false);
            RecyclerView list = binding1.list;
            list.setLayoutManager(layoutManager);
            HistoryAdapter adapter = this.historyAdapter;
            // This guard is unreachable in practice, since the adapter was assigned just above. It
            // exists because the field, not a local, is read.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                throw null;
            }
            list.setAdapter(adapter);

            // Eight menu entries are built. Each records the view id of its slot, an icon drawable
            // resource, a label already resolved from a string resource, and an extra text that is
            // empty except for the version entry.
            MenuItem2[] menuArr = new MenuItem2[8];
            // getPackageInfo throws the checked NameNotFoundException when the package is unknown.
            // The surrounding try catches it and rethrows it unchanged.
            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;

            ScreenBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            int firstId = ((ItemHeaderBinding) binding2.slotFive).root.getId();
            String labelHome = getString(2131952160);
            Intrinsics.checkNotNullExpressionValue(labelHome, "getString(...)");
            // Position 0 pairs with slotFive. The order of menuArr must match the allSlots order
            // below, because the decorating loop matches them only by position.
            menuArr[0] = new MenuItem2(firstId, 2131231191, labelHome, "");

            ScreenBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            int secondId = ((ItemHeaderBinding) binding3.slotThree).root.getId();
            String labelFeedback = getString(2131952037);
            Intrinsics.checkNotNullExpressionValue(labelFeedback, "getString(...)");
            menuArr[1] = new MenuItem2(secondId, 2131231188, labelFeedback, "");

            ScreenBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            int thirdId = ((ItemHeaderBinding) binding4.slotTwo).root.getId();
            String labelExit = getString(2131952036);
            Intrinsics.checkNotNullExpressionValue(labelExit, "getString(...)");
            MenuItem2 exitItem = new MenuItem2(thirdId, 2131231217, labelExit, "");

            ScreenBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            int fourthId = ((ItemHeaderBinding) binding5.slotSix).root.getId();
            String labelSubscription = getString(2131952216);
            Intrinsics.checkNotNullExpressionValue(labelSubscription, "getString(...)");
            MenuItem2 subscriptionItem = new MenuItem2(fourthId, 2131231179, labelSubscription, "");

            ScreenBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            int fifthId = ((ItemHeaderBinding) binding6.slotOne).root.getId();
            String labelAccount = getString(2131951950);
            Intrinsics.checkNotNullExpressionValue(labelAccount, "getString(...)");
            MenuItem2 accountItem = new MenuItem2(fifthId, 2131231216, labelAccount, "");

            ScreenBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            int sixthId = ((ItemHeaderBinding) binding7.slotEight).root.getId();
            String labelVersion = getString(2131952438);
            Intrinsics.checkNotNullExpressionValue(labelVersion, "getString(...)");
            // For example, a versionName of 2.4.0 gives the extra text v2.4.0. It is the only
            // non-empty extra, so only this row reveals its extra view.
            String versionExtra = "v" + versionName;
            MenuItem2 versionItem = new MenuItem2(sixthId, 2131231215, labelVersion, versionExtra);

            ScreenBinding binding8 = this.binding;
            Intrinsics.checkNotNull(binding8);
            int seventhId = ((ItemHeaderBinding) binding8.slotFour).root.getId();
            String labelTodayInHistory = getString(2131952047);
            Intrinsics.checkNotNullExpressionValue(labelTodayInHistory, "getString(...)");
            // Uses the same icon resource as the version entry, so those two rows differ only in
            // label and extra.
            MenuItem2 todayInHistoryItem = new MenuItem2(seventhId, 2131231215, labelTodayInHistory, "");

            ScreenBinding binding9 = this.binding;
            Intrinsics.checkNotNull(binding9);
            int eighthId = ((ItemHeaderBinding) binding9.slotSeven).root.getId();
            String labelRecommended = getString(2131952247);
            Intrinsics.checkNotNullExpressionValue(labelRecommended, "getString(...)");
            MenuItem2 recommendedItem = new MenuItem2(eighthId, 2131231218, labelRecommended, "");

            // Entries two to seven are stored only after all are built. Their slots, in order, are
            // slotTwo, slotSix, slotOne, slotEight, slotFour and slotSeven, mirroring positions
            // two to seven of allSlots.
            menuArr[2] = exitItem;
            menuArr[3] = subscriptionItem;
            menuArr[4] = accountItem;
            menuArr[5] = versionItem;
            menuArr[6] = todayInHistoryItem;
            menuArr[7] = recommendedItem;

            List menuItems = CollectionsKt.listOf(menuArr);
            // Holds the slots in the same order as menuArr, so slot i is decorated with menu entry
            // i. Reordering only one of the two arrays would put labels and icons on the wrong
            // rows, while the click listeners below stay attached to the slots themselves.
            ItemHeaderBinding[] allSlots = new ItemHeaderBinding[8];
            ScreenBinding binding10 = this.binding;
            Intrinsics.checkNotNull(binding10);
            ScreenBinding binding11 = this.binding;
            Intrinsics.checkNotNull(binding11);
            ScreenBinding binding12 = this.binding;
            Intrinsics.checkNotNull(binding12);
            ScreenBinding binding13 = this.binding;
            Intrinsics.checkNotNull(binding13);
            ScreenBinding binding14 = this.binding;
            Intrinsics.checkNotNull(binding14);
            ScreenBinding binding15 = this.binding;
            Intrinsics.checkNotNull(binding15);
            ScreenBinding binding16 = this.binding;
            Intrinsics.checkNotNull(binding16);
            ScreenBinding binding17 = this.binding;
            Intrinsics.checkNotNull(binding17);
            ItemHeaderBinding slotEight = (ItemHeaderBinding) binding15.slotEight;
            ItemHeaderBinding slotFour = (ItemHeaderBinding) binding16.slotFour;

            allSlots[0] = (ItemHeaderBinding) binding10.slotFive;
            allSlots[1] = (ItemHeaderBinding) binding11.slotThree;
            allSlots[2] = (ItemHeaderBinding) binding12.slotTwo;
            allSlots[3] = (ItemHeaderBinding) binding13.slotSix;
            allSlots[4] = (ItemHeaderBinding) binding14.slotOne;
            allSlots[5] = slotEight;
            allSlots[6] = slotFour;
            allSlots[7] = (ItemHeaderBinding) binding17.slotSeven;

            List slotList = CollectionsKt.listOf(allSlots);
            int index = 0;
            Iterator iterator = slotList.iterator();
            // Walks the slots with a running index and reads menuItems at the same index. Both
            // lists hold eight entries, so get never goes out of range.
            while (iterator.hasNext()) {
                Object itemObj = iterator.next();
                int currentIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ItemHeaderBinding slot = (ItemHeaderBinding) itemObj;
                MenuItem2 menuItem = (MenuItem2) menuItems.get(index);

                // Each slot layout must contain the icon, label and extra child views looked up
                // here. findViewById returns null when one is missing, and the call that follows
                // then throws.
                ImageView slotIcon = (ImageView) slot.root.findViewById(2131362335);
                slotIcon.setImageResource(menuItem.icon);

                View slotRoot = slot.root;
                TextView slotLabel = (TextView) slotRoot.findViewById(2131362867);
                slotLabel.setText(menuItem.label);

                String extra = menuItem.extra;
                // An empty extra maps to null, which leaves its view as the layout declares it. A
                // non-empty extra is written and made View.VISIBLE (0).
                String extraOrNull = extra.length() > 0 ? extra : null;
                if (extraOrNull != null) {
                    TextView slotExtra = (TextView) slotRoot.findViewById(2131362866);
                    slotExtra.setText(extraOrNull);
                    slotExtra.setVisibility(0);
                }
                index = currentIndex;
            }

            // Each clickable view gets its own MenuClickListener, built with this fragment and an
            // integer from 0 to 13. No two views share a listener or an integer, and every
            // listener reaches the fragment through the reference it holds.
            ScreenBinding binding18 = this.binding;
            Intrinsics.checkNotNull(binding18);
            ((ItemHeaderBinding) binding18.slotFive).root.setOnClickListener(new MenuClickListener(this, 0));
            ScreenBinding binding19 = this.binding;
            Intrinsics.checkNotNull(binding19);
            ((ItemHeaderBinding) binding19.slotThree).root.setOnClickListener(new MenuClickListener(this, 9));
            ScreenBinding binding20 = this.binding;
            Intrinsics.checkNotNull(binding20);
            MenuClickListener actionListener = new MenuClickListener(this, 10);
            // The button row, the icon, the action button, the detail text, the second icon and
            // the content block's button also get listeners, with integers 10 and 4 to 8, besides
            // the eight menu slots.
            binding20.buttonRow.setOnClickListener(actionListener);
            ScreenBinding binding21 = this.binding;
            Intrinsics.checkNotNull(binding21);
            ((ItemHeaderBinding) binding21.slotTwo).root.setOnClickListener(new MenuClickListener(this, 11));
            ScreenBinding binding22 = this.binding;
            Intrinsics.checkNotNull(binding22);
            ((ItemHeaderBinding) binding22.slotFour).root.setOnClickListener(new MenuClickListener(this, 12));
            ScreenBinding binding23 = this.binding;
            Intrinsics.checkNotNull(binding23);
            ((ItemHeaderBinding) binding23.slotSix).root.setOnClickListener(new MenuClickListener(this, 13));
            ScreenBinding binding24 = this.binding;
            Intrinsics.checkNotNull(binding24);
            ((ItemHeaderBinding) binding24.slotOne).root.setOnClickListener(new MenuClickListener(this, 1));
            ScreenBinding binding25 = this.binding;
            Intrinsics.checkNotNull(binding25);
            ((ItemHeaderBinding) binding25.slotEight).root.setOnClickListener(new MenuClickListener(this, 2));
            ScreenBinding binding26 = this.binding;
            Intrinsics.checkNotNull(binding26);
            ((ItemHeaderBinding) binding26.slotSeven).root.setOnClickListener(new MenuClickListener(this, 3));
            ScreenBinding binding27 = this.binding;
            Intrinsics.checkNotNull(binding27);
            MenuClickListener iconListener = new MenuClickListener(this, 4);
            binding27.iconView.setOnClickListener(iconListener);
            ScreenBinding binding28 = this.binding;
            Intrinsics.checkNotNull(binding28);
            MenuClickListener actionBtnListener = new MenuClickListener(this, 5);
            ((MaterialButton) binding28.actionButton).setOnClickListener(actionBtnListener);
            ScreenBinding binding29 = this.binding;
            Intrinsics.checkNotNull(binding29);
            MenuClickListener detailListener = new MenuClickListener(this, 6);
            binding29.detailText.setOnClickListener(detailListener);
            ScreenBinding binding30 = this.binding;
            Intrinsics.checkNotNull(binding30);
            MenuClickListener iconTwoListener = new MenuClickListener(this, 7);
            ((ImageView) binding30.iconTwo).setOnClickListener(iconTwoListener);
            ScreenBinding binding31 = this.binding;
            Intrinsics.checkNotNull(binding31);
            // contentBlock is itself a nested binding. Only its actionButton child gets a
            // listener, with integer 8.
            binding31.contentBlock.actionButton.setOnClickListener(new MenuClickListener(this, 8));

            // getViewLifecycleOwner is valid only while the view exists.
            // StartObserversContinuation, built with this fragment, goes to z_2.s together with a
            // value taken from that view owner rather than from the fragment itself.
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, new StartObserversContinuation(this, null), 3);

            // AppPrefs.prefs must already be set when this view is created. If it is null, an
            // UninitializedPropertyAccessException is thrown.
            SharedPreferences sp = AppPrefs.prefs;
            if (sp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            }
            // When the language switch flag is absent or false, the normal login state check runs
            // and nothing else happens here.
            if (!sp.getBoolean("key_language_switching", false)) {
                checkLoginAndNavigate();
                return;
            }
            SharedPreferences sp2 = AppPrefs.prefs;
            if (sp2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sp");
                throw null;
            }
            // The flag is removed before any account work so it affects only a single view
            // creation. apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            SharedPreferences.Editor editor = sp2.edit();
            editor.remove("key_language_switching");
            editor.apply();
            // With a stored user, the session is rebuilt from it and the account is synced
            // directly. Without one, the code falls back to the same check as the normal path.
            User user = AppSettings.getUser();
            if (user != null) {
                SessionCache.onLoginSuccess(user);
                getViewModel().syncAccount();
            } else {
                checkLoginAndNavigate();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The first call triggers ViewModelLazy, which calls requireActivity through
     * ActivityOwnerProvider, so it throws if the fragment is not attached. Later calls return the
     * cached instance.
     */
    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }

    /**
     * Works like showFragment, but targets a new LibraryFragment that receives tab as its
     * default_tab argument. The transaction is finished with f() instead of g(true, true).
     */
    public final void openDefaultTab(TabType tab) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        Fragment fragment = new LibraryFragment();
        Bundle args = new Bundle();
        // The tab goes in the arguments Bundle, so it is still there when the LibraryFragment is
        // recreated from saved state. TabType must therefore be Serializable.
        args.putSerializable("default_tab", tab);
        fragment.setArguments(args);
        transaction.add(android.R.id.content, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Has three outcomes. A bound account with a stored user gets a session restore and sync. A
     * bound account without a user is restored through the view model. When the key_google_bound
     * flag is absent or false, the loading state is set and the device status coroutine starts.
     */
    public final void checkLoginAndNavigate() {
        SharedPreferences sp = AppPrefs.prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        if (sp.getBoolean("key_google_bound", false)) {
            User user = AppSettings.getUser();
            if (user != null) {
                SessionCache.onLoginSuccess(user);
                getViewModel().syncAccount();
                return;
            }
            // The account is bound but no user is stored, so the view model is asked to restore it
            // instead of syncing.
            AccountViewModel.restoreAccount(getViewModel());
            return;
        }
        AccountViewModel viewModel = getViewModel();
        LoadingState loading = LoadingState.INSTANCE;
        // The view model's stateFlow receives LoadingState.INSTANCE through c0 before
        // DeviceStatusCoroutine is launched, so the loading value is in place when the coroutine
        // starts. The getClass call only forces a NullPointerException if stateFlow is null.
        MutableStateFlow stateHolder = viewModel.stateFlow;
        stateHolder.setValue(loading);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new DeviceStatusCoroutine(viewModel), 3);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime,
        // so the original Throwable, checked or not, propagates unchanged. No value is ever
        // returned; the throw at the call site only satisfies the compiler's flow analysis.
        throw (T) thrown;
    }
}
