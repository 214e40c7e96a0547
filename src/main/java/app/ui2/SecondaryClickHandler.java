/*
 * Click listener for VipDialogFragment that works like ClickHandler. Code 0 finishes the host
 * activity, 1 launches RestoreVipContinuation, 2 shows a fixed alert dialog, and any other code
 * launches RestorePurchaseContinuation.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import dialog.AlertDialogBuilder;
import dialog.AlertParams;

import scope.CoroutineLauncher;

public final class SecondaryClickHandler implements View.OnClickListener {
    public final int action;
    public final VipDialogFragment owner;

    public SecondaryClickHandler(VipDialogFragment vipDialogFragment, int action) {
        this.action = action;
        this.owner = vipDialogFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                {
                    Activity activity = owner.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            case 1:
                {
                    VipDialogFragment vipDialogFragment = owner;
                    // Unlike the default branch, this uses the fragment's own lifecycle scope. The
                    // coroutine therefore outlives a view teardown and is cancelled only when the
                    // fragment itself is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(vipDialogFragment), null, new RestoreVipContinuation(vipDialogFragment, null), 3);
                    return;
                }
            case 2:
                {
                    // requireActivity throws when the fragment is detached, while case 0 does
                    // nothing in that state.
                    AlertDialogBuilder builder = new AlertDialogBuilder(owner.requireActivity());
                    AlertParams params = builder.params;
                    params.title = params.context.getText(2131952024);
                    params.message = params.context.getText(2131952025);
                    builder.create().show();
                    return;
                }
            default:
                {
                    VipDialogFragment vipDialogFragment = owner;
                    // getViewLifecycleOwner throws when the fragment currently has no view.
                    LifecycleOwner viewLifecycleOwner = vipDialogFragment.getViewLifecycleOwner();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new RestorePurchaseContinuation(vipDialogFragment, null), 3);
                    return;
                }
        }
    }
}
