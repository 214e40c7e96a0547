/*
 * Holds deferred menu actions that MenuClickListener passes to ActionRunner; each one returns Unit
 * when invoked. Type 0, 2 and 3 open the liked, history and my-list tabs on HomeFragment, type 1
 * starts the language screen, and any other value adds an OptionsFragment over the activity
 * content.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.library.TabType;
import app.ui.OptionsFragment;

import com.fenvaro.ellatia.ui.me.language.LanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuAction implements Function0 {
    public final int type;
    public final HomeFragment fragment;

    public MenuAction(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeFragment homeFragment = this.fragment;
        switch (this.type) {
            case 0:
                homeFragment.openDefaultTab(TabType.LIKE);
                return unit;
            case 1:
                Context context = homeFragment.getContext();
                // Skipped while the fragment is detached, because getContext returns null then.
                if (context != null) {
                    int i = LanguageActivity.initialValue;
                    context.startActivity(new Intent(context, LanguageActivity.class));
                }
                return unit;
            case 2:
                homeFragment.openDefaultTab(TabType.HISTORY);
                return unit;
            case 3:
                homeFragment.openDefaultTab(TabType.MY_LIST);
                return unit;
            default:
                // Unlike the context check in case 1, requireActivity throws if the fragment is
                // detached.
                FragmentManager fragmentManager = homeFragment.requireActivity().getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.add(android.R.id.content, new OptionsFragment(), null);
                transaction.addToBackStack(null);
                transaction.commit();
                return unit;
        }
    }
}
