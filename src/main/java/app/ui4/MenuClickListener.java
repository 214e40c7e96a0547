/*
 * Handles clicks on the home screen's menu entries, with one listener per entry told apart by the
 * type given at construction. Entries that open tabs, the language screen or the options screen
 * are wrapped in a MenuAction and passed to ActionRunner.run together with the host activity. The
 * remaining entries act directly on HomeFragment, its view model and SessionCache, or start the
 * feedback, in-app update, coin top-up, login and rate flows.
 */
package app.ui4;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import action.ActionRunner;

import app.account.AccountViewModel;
import app.account.LoginFragment;
import app.cache.SessionCache;
import app.coin.CoinRewardDialogFragment;
import app.dialogs.ExitRateDialogFragment;

import consent.ViewBinder;

import errors.ConfigException;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import android.util.Pair;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 12 have their own branches; every other value opens the rate dialog.
     */
    public final int type;
    public final HomeFragment fragment;

    public MenuClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // type selects which menu entry was clicked
        switch (this.type) {
            case 0:
                // Click types map to MenuAction types as follows: 0 to 3, 3 to 4, 9 to 0, 10 to 2,
                // 11 to 1.
                ActionRunner.run(homeFragment.getActivity(), new MenuAction(homeFragment, 3));
                return;
            case 1:
                Context context = homeFragment.requireContext();
                Intent intent = new Intent(context, FeedbackActivity.class);
                intent.putExtra("ui_mode", 2);
                context.startActivity(intent);
                return;
            case 2:
                FragmentActivity hostActivity = homeFragment.requireActivity();
                new UpdateManager().checkInAppUpdate(hostActivity);
                return;
            case 3:
                ActionRunner.run(homeFragment.getActivity(), new MenuAction(homeFragment, 4));
                return;
            // The coin dialog is stored in homeFragment.presenter as well as shown under the tag
            // TopUpBottomSheet; case 5 does exactly the same.
            case 4:
                (homeFragment.presenter = new CoinRewardDialogFragment(0, null, null, 6)).show(homeFragment.getParentFragmentManager(), "TopUpBottomSheet");
                return;
            case 5:
                (homeFragment.presenter = new CoinRewardDialogFragment(0, null, null, 6)).show(homeFragment.getParentFragmentManager(), "TopUpBottomSheet");
                return;
            case 6:
                // Only a non-Google session is logged out and shown the login screen; in a Google
                // session this click does nothing.
                if (!SessionCache.isGoogleLogin()) {
                    homeFragment.getClass();
                    SessionCache.resetSession();
                    FragmentManager fragmentManager = homeFragment.requireActivity().getSupportFragmentManager();
                    fragmentManager.getClass();
                    // LoginFragment is added on top of android.R.id.content through a
                    // BackStackRecord built here, so the current screen stays underneath.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setReorderingAllowed(true);
                    transaction.add(android.R.id.content, LoginFragment.newInstance(3), null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                return;
            case 7:
                homeFragment.getViewModel().loadUser();
                return;
            case 8:
                AccountViewModel.login(homeFragment.getViewModel());
                return;
            case 9:
                ActionRunner.run(homeFragment.getActivity(), new MenuAction(homeFragment, 0));
                return;
            case 10:
                ActionRunner.run(homeFragment.getActivity(), new MenuAction(homeFragment, 2));
                return;
            case 11:
                ActionRunner.run(homeFragment.getActivity(), new MenuAction(homeFragment, 1));
                return;
            case 12:
                homeFragment.getClass();
                return;
            default:
                FragmentActivity activity = homeFragment.requireActivity();
                Application application = activity.getApplication();
                String str;
                String str2;
                // An AbstractApplication must return rate parameters with a non-null first value
                // and a non-empty second value, or a ConfigException is thrown. Any other
                // Application type skips this check and passes two empty strings.
                if (application instanceof AbstractApplication) {
                    Pair rateParams = ((AbstractApplication) application).rateParams();
                    Object first = rateParams.first;
                    if (first != null) {
                        Object second = rateParams.second;
                        if (!TextUtils.isEmpty((CharSequence) second)) {
                            str = (String) first;
                            str2 = (String) second;
                            ViewBinder.pendingRate = true;
                            // The pair's second value is passed before its first. pendingRate is
                            // set before the dialog is shown, on both paths.
                            ExitRateDialogFragment.showGiftDialog(activity.getSupportFragmentManager(), str2, str);
                            return;
                        }
                    }
                    throw new ConfigException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。");
                }
                str = "";
                str2 = "";
                ViewBinder.pendingRate = true;
                ExitRateDialogFragment.showGiftDialog(activity.getSupportFragmentManager(), str2, str);
                return;
        }
    }
}
