/*
 * Settings screen with a header, a log-out row and a delete-account row, tied to an
 * AccountViewModel that is obtained lazily through the host activity. onCreateView inflates the
 * layout and builds the binding, and fails fast when a required child is missing. onViewCreated
 * then routes insets, fills the header, sets row visibility from the login state, attaches click
 * listeners and launches four state-observing coroutines. loadingDialog and pendingExit are shared
 * with the state handlers, which call replaceContent to move to another screen.
 */
package app.ui;

import app.account.AccountViewModel;
import app.ads2.AdClickListener;
import app.animation.LoadingDialog;
import app.cache.SessionCache;
import app.collections.ListConverter;
import com.fenvaro.ellatia.R;
import androidx.core.view.ViewCompat;
import scope.CoroutineLauncher;
import app.databinding.LibraryBinding;
import app.player.ui.ValueSupplier;
import app.home.ScreenFactory;
import app.insets.InsetsPaddingListener;
import androidx.lifecycle.ViewModelLazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.ui3.ItemHeaderBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import consent.ViewBinder;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class OptionsFragment extends Fragment {
    
    /**
     * Shared by the state handlers: it is created on the first loading state and reused after
     * that, so it stays null until then.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set when a false result starts an exit, and cleared once the exit flow reports success or
     * error.
     */
    public boolean pendingExit;
    /**
     * Assigned in onCreateView; every read in onViewCreated checks it for null and throws the
     * uninitialized-property error if it is still unset.
     */
    public LibraryBinding binding;
    /**
     * Built in the constructor but resolved only on the first getValue, which getViewModel
     * triggers.
     */
    public final ViewModelLazy viewModel;
    
    
    public OptionsFragment() {
        // Both suppliers read from the activity, so getViewModel must not be called before the
        // fragment is attached.
        ValueSupplier valueSupplier = new ValueSupplier(2);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AccountViewModel.class);
        FragmentOwnerSupplier supplier = new FragmentOwnerSupplier(this, 0);
        FragmentOwnerSupplier supplier2 = new FragmentOwnerSupplier(this, 1);
        this.viewModel = new ViewModelLazy(viewModelClass, supplier, valueSupplier, supplier2);
    }

    /**
     * Static so the state handlers can call it with the fragment. It runs R, z(true) and E on the
     * parent manager, then builds a BackStackRecord around the screen from ScreenFactory.create(1)
     * and finishes it with c and g(true, true). The parent manager is looked up again at each
     * step, so the fragment must still be attached throughout.
     */
    public static final void replaceContent(OptionsFragment fragment) {
        fragment.getParentFragmentManager().executePendingTransactions();
        FragmentManager fm = fragment.getParentFragmentManager();
        fm.executePendingTransactions();
        FragmentManager fm2 = fragment.getParentFragmentManager();
        FragmentTransaction transaction = fm2.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.add(16908290, ScreenFactory.create(1), null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    
    /**
     * Resolves the lazy holder and casts the result; the first call is the one that creates or
     * fetches the AccountViewModel.
     */
    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModel.getValue();
    }
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and attachToRoot false, so the given container is not used here.
        View inflate = layoutInflater.inflate(R.layout.fragment_options, null, false);
        // viewId tracks the child being looked up, so when a lookup returns null, the exception
        // below names that missing view.
        int viewId = R.id.about_icon;
        ImageView aboutIcon = (ImageView) ViewBinder.findChild(R.id.about_icon, inflate);
        if (aboutIcon != null) {
            viewId = R.id.btn_back;
            View backView = ViewBinder.findChild(R.id.btn_back, inflate);
            if (backView != null) {
                // The back button is a nested header layout, wrapped in its own ItemHeaderBinding.
                ItemHeaderBinding backBtn = ItemHeaderBinding.bind(backView);
                viewId = R.id.container;
                RelativeLayout containerView = (RelativeLayout) ViewBinder.findChild(R.id.container, inflate);
                if (containerView != null) {
                    viewId = R.id.delete_account;
                    TextView deleteAccount = (TextView) ViewBinder.findChild(R.id.delete_account, inflate);
                    if (deleteAccount != null) {
                        viewId = R.id.log_out;
                        TextView logOut = (TextView) ViewBinder.findChild(R.id.log_out, inflate);
                        if (logOut != null) {
                            // The root view is taken to be a ConstraintLayout; any other layout
                            // type fails this cast.
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            this.binding = new LibraryBinding(root, aboutIcon, backBtn, containerView, deleteAccount, logOut);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message uses the resource name of the
        // id that failed.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Each step reads binding again and null-checks it before use; the throw null after
        // throwUninitializedProperty ends the branch even if that call were to return.
        LibraryBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // Window insets go to the container through an InsetsPaddingListener of kind 5, and
            // further on to the log-out row through an OptionsInsetsListener tied to this
            // fragment.
            InsetsPaddingListener listener = new InsetsPaddingListener(5);
            WeakHashMap weakHashMap = null;
            ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) current.container, listener);
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                OptionsInsetsListener action2 = new OptionsInsetsListener(0, this);
                ViewCompat.setOnApplyWindowInsetsListener((TextView) current.logOut, action2);
                current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // A one-item list pairs the header's view id with the settings title; the
                    // index of each item matches the header bindings walked below.
                    int headerId = ((ItemHeaderBinding) current.backButton).root.getId();
                    String str = getString(R.string.settings);
                    List menuItems = CollectionsKt.listOf(new MenuItem2(headerId, str));
                    current = this.binding;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Iterator iterator = CollectionsKt.listOf((ItemHeaderBinding) current.backButton).iterator();
                        // Walks the header bindings and the menu items in step by index; the
                        // negative-index check catches counter overflow before the index is used.
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                ListConverter.throwIndexOverflow();
                                throw null;
                            } else {
                                ItemHeaderBinding binder = (ItemHeaderBinding) item;
                                ImageView iconView = (ImageView) binder.root.findViewById(R.id.icon);
                                iconView.setImageResource(R.drawable.ic_settings);
                                ((TextView) binder.root.findViewById(R.id.label2)).setText(((MenuItem2) menuItems.get(index)).label);
                                String secondLabel = ((MenuItem2) menuItems.get(index)).extra;
                                // An empty extra counts as absent, and with the shown constructor
                                // extra is always empty, so label4 is left as it is.
                                if (secondLabel.length() <= 0) {
                                    secondLabel = null;
                                }
                                if (secondLabel != null) {
                                    TextView goBackView = (TextView) binder.root.findViewById(R.id.label4);
                                    goBackView.setText(secondLabel);
                                    goBackView.setVisibility(0);
                                }
                                index = nextIndex;
                            }
                        }
                        current = this.binding;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            ((ItemHeaderBinding) current.backButton).root.setOnClickListener(new AdClickListener());
                            current = this.binding;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else {
                                // Click kinds are fixed per row: 0 for log-out and 1 for delete
                                // account, and further down 2 for the about icon and 3 for the
                                // header.
                                OptionsClickListener logoutListener = new OptionsClickListener(this, 0);
                                ((TextView) current.logOut).setOnClickListener(logoutListener);
                                current = this.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    OptionsClickListener deleteListener = new OptionsClickListener(this, 1);
                                    ((TextView) current.deleteAccount).setOnClickListener(deleteListener);
                                    current = this.binding;
                                    if (current == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    } else {
                                        TextView logoutBtn = (TextView) current.logOut;
                                        // Both account rows are shown (0, VISIBLE) while
                                        // SessionCache reports a login and are removed from the
                                        // layout (8, GONE) otherwise; the login state is read only
                                        // at this point.
                                        boolean isAuthenticated = SessionCache.isLoggedIn();
                                        int logoutVisibility = isAuthenticated ? 0 : 8;
                                        logoutBtn.setVisibility(logoutVisibility);
                                        current = this.binding;
                                        if (current == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        } else {
                                            TextView deleteAccountBtn = (TextView) current.deleteAccount;
                                            boolean isLoggedIn = SessionCache.isLoggedIn();
                                            int deleteVisibility = !isLoggedIn ? 8 : 0;
                                            deleteAccountBtn.setVisibility(deleteVisibility);
                                            current = this.binding;
                                            if (current == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            } else {
                                                AdClickListener rootListener = new AdClickListener();
                                                ((ConstraintLayout) current.root).setOnClickListener(rootListener);
                                                // Four observer coroutines are launched through
                                                // Y_2.e(this), one each for the logout, delete,
                                                // result and exit states, and each is given this
                                                // fragment.
                                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ObserveLogoutState(this, null), 3);
                                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ObserveDeleteState(this, null), 3);
                                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ObserveResultState(this, null), 3);
                                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ObserveExitState(this, null), 3);
                                                current = this.binding;
                                                if (current == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                } else {
                                                    OptionsClickListener aboutListener = new OptionsClickListener(this, 2);
                                                    ((ImageView) current.aboutIcon).setOnClickListener(aboutListener);
                                                    current = this.binding;
                                                    if (current == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    } else {
                                                        OptionsClickListener backClickListener = new OptionsClickListener(this, 3);
                                                        ((ItemHeaderBinding) current.backButton).root.setOnClickListener(backClickListener);
                                                        return;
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
