/*
 * No-argument action for the rewards fragment, chosen by a type code, that always returns the unit
 * value. Type 0 marks the session as logged out and adds screen 3 from ScreenFactory over the
 * activity's content view. Any other type moves the hosting MainActivity's pager back to the first
 * tab, and does nothing when the fragment sits in another activity.
 */
package app.reward;

import androidx.fragment.app.k0;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.ellatia.ui.main.MainActivity;

import app.cache.SessionCache;

import common.DetailBinding;

import screen.ScreenFactory;

public final class MainTabsAction implements n9.a_2 {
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
                androidx.fragment.app.K_2 fragment = this.fragment;
                // The logged-out state is set before the screen is added, so it already holds when
                // screen 3 starts.
                SessionCache.setLoggedOut();
                k0 fragmentManager = fragment.requireActivity().C();
                // Open screen 3 over the whole activity content
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.l();
                transaction.h(android.R.id.content, ScreenFactory.create(3), null, 1);
                transaction.c();
                transaction.g(true, true);
                return Z8.o_2.a;
            }
            default: {
                androidx.fragment.app.P_2 requireActivity = this.fragment.requireActivity();
                // The instanceof check turns this action into a no-op for other activities instead
                // of a failed cast.
                MainActivity mainActivity = requireActivity instanceof MainActivity ? (MainActivity) requireActivity : null;
                if (mainActivity != null) {
                    DetailBinding detailBinding = mainActivity.binding;
                    // A MainActivity whose binding was never set ends in a thrown exception here,
                    // rather than silently skipping the tab change.
                    if (detailBinding == null) {
                        o9.j.j("binding");
                        throw null;
                    }
                    // Switch to the first tab without animation
                    ((ViewPager2) detailBinding.viewPager).c(0, false);
                }
                return Z8.o_2.a;
            }
        }
    }
}
