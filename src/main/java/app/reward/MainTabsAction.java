/*
 * No-argument action for the rewards fragment, chosen by a type code, that always returns the unit
 * value. Type 0 marks the session as logged out and adds screen 3 from ScreenFactory over the
 * activity's content view. Any other type moves the hosting MainActivity's pager back to the first
 * tab, and does nothing when the fragment sits in another activity.
 */
package app.reward;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.ellatia.ui.main.MainActivity;

import app.cache.SessionCache;

import app.account.LoginFragment;
import app.binding.DetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainTabsAction implements Function0 {
    public final int type;
    public final RewardsFragment fragment;

    public MainTabsAction(RewardsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                androidx.fragment.app.Fragment fragment = this.fragment;
                // The logged-out state is set before the screen is added, so it already holds when
                // screen 3 starts.
                SessionCache.resetSession();
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // Open screen 3 over the whole activity content
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.add(android.R.id.content, LoginFragment.newInstance(3), null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default: {
                androidx.fragment.app.FragmentActivity requireActivity = this.fragment.requireActivity();
                // The instanceof check turns this action into a no-op for other activities instead
                // of a failed cast.
                MainActivity mainActivity = requireActivity instanceof MainActivity ? (MainActivity) requireActivity : null;
                if (mainActivity != null) {
                    DetailBinding detailBinding = mainActivity.binding;
                    // A MainActivity whose binding was never set ends in a thrown exception here,
                    // rather than silently skipping the tab change.
                    if (detailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Switch to the first tab without animation
                    ((ViewPager2) detailBinding.viewPager).setCurrentItem(0, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
