/*
 * Click listener for PremiumFeaturesFragment whose action code is fixed at construction. Depending
 * on the code, a click finishes the host activity, launches one of two coroutines on the
 * fragment's view lifecycle scope, or shows an alert dialog. The fragment attaches one handler per
 * view with codes 0 to 3, so each code must match its view.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import dialog.AlertDialogBuilder;
import dialog.AlertParams;

import scope.CoroutineLauncher;

public final class ClickHandler implements View.OnClickListener {

    public final int action;

    public final PremiumFeaturesFragment fragment;

    public ClickHandler(PremiumFeaturesFragment premiumFeaturesFragment, int action) {
        this.action = action;
        this.fragment = premiumFeaturesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    // getActivity returns null once the fragment is detached, and then the click
                    // does nothing.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            case 1:
                {
                    PremiumFeaturesFragment premiumFeaturesFragment = fragment;
                    // The view lifecycle scope cancels the launched coroutine when the fragment's
                    // view is destroyed.
                    LifecycleOwner viewLifecycleOwner = premiumFeaturesFragment.getViewLifecycleOwner();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new VipStatusContinuation(premiumFeaturesFragment, null), 3);
                    return;
                }
            case 2:
                {
                    // requireActivity throws when the fragment is detached, unlike the null check
                    // in case 0.
                    AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireActivity());
                    AlertParams params = builder.params;
                    params.title = params.context.getText(2131952024);
                    params.message = params.context.getText(2131952025);
                    builder.create().show();
                    return;
                }
            default:
                {
                    // Every code other than 0, 1 and 2 lands here, and the fragment passes 3.
                    PremiumFeaturesFragment premiumFeaturesFragment = fragment;
                    LifecycleOwner viewLifecycleOwner = premiumFeaturesFragment.getViewLifecycleOwner();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new PurchaseContinuation(premiumFeaturesFragment, null), 3);
                    return;
                }
        }
    }
}
