/*
 * Dispatches clicks on the home screen to one of ten actions, chosen by the index given at
 * construction, so one listener class serves many buttons. Indices 0, 7, 8 and the default each
 * build a fetch object from the home view model and pass it to z_2.s. Index 1 builds a coin reward
 * dialog, 2 to 4 open a category, 5 reloads categories or defers to the account view model, and 6
 * adds the search screen.
 */
package app.home2;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.coin.CoinRewardDialogFragment;
import app.account.AccountViewModel;
import app.search.SearchFragment;
import app.cache.SessionCache;
import app.home.FetchDefaultPlayletsKt;
import app.home.FetchHotWithLoadingCoroutineKt;
import app.home.FetchNewPlayletsKt;
import app.home.FetchPopularPlayletsKt;
import app.home.EllatiaCacheViewModel;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FragmentClickListener implements View.OnClickListener {
   public final HomeFragment fragment;
   /**
    * Any value outside 0 to 8 falls through to the default branch and so starts the hot-list
    * fetch.
    */
   public final int action;

   public FragmentClickListener(HomeFragment fragment, int index) {
      this.action = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            EllatiaCacheViewModel viewModel = fragment.getHomeViewModel();
            // Each fetch branch reads the home view model again at click time rather than caching
            // it in the listener.
            viewModel.launch(EmptyCoroutineContext.INSTANCE, (scope, c) -> FetchPopularPlayletsKt.fetchPopularPlaylets(viewModel, c));
            break;
         }
         case 1: {
            // The dialog is passed to q with the parent fragment manager and the TopUpBottomSheet
            // tag, so it is tied to the home fragment's parent rather than to the home fragment
            // itself.
            DialogFragment dialog = new CoinRewardDialogFragment(0, null, null, 6);
            dialog.show(fragment.getParentFragmentManager(), "TopUpBottomSheet");
            break;
         }
         case 2:
            fragment.openCategory(CategoryType.NEW);
            break;
         case 3:
            fragment.openCategory(CategoryType.RECOMMEND);
            break;
         case 4:
            fragment.openCategory(CategoryType.HOT);
            break;
         case 5:
            // With a stored session token the home categories are loaded directly; without one,
            // the work goes to AccountViewModel.c instead.
            if (SessionCache.hasToken()) {
               fragment.getHomeViewModel().loadHomeCategories();
            } else {
               // The value of ellatiaViewModel is cast to AccountViewModel, so it must hold that
               // type or the click throws ClassCastException.
               AccountViewModel.login((AccountViewModel)fragment.ellatiaViewModel.getValue());
            }
            break;
         case 6: {
            // Adds the search screen on top of the activity content
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            // The new SearchFragment goes into android.R.id.content of the parent manager's host,
            // not into a container inside the home fragment's views.
            transaction.add(android.R.id.content, new SearchFragment(), null);
            transaction.addToBackStack(null);
            transaction.commit();
            break;
         }
         case 7: {
            EllatiaCacheViewModel viewModel = fragment.getHomeViewModel();
            viewModel.launch(EmptyCoroutineContext.INSTANCE, (scope, c) -> FetchDefaultPlayletsKt.fetchDefaultPlaylets(viewModel, c));
            break;
         }
         case 8: {
            EllatiaCacheViewModel viewModel = fragment.getHomeViewModel();
            viewModel.launch(EmptyCoroutineContext.INSTANCE, (scope, c) -> FetchNewPlayletsKt.fetchNewPlaylets(viewModel, c));
            break;
         }
         default: {
            EllatiaCacheViewModel viewModel = fragment.getHomeViewModel();
            viewModel.launch(EmptyCoroutineContext.INSTANCE, (scope, c) -> FetchHotWithLoadingCoroutineKt.fetchHotWithLoading(viewModel, c));
         }
      }
   }
}
