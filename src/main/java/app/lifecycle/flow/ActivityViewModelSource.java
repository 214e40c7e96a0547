/*
 * Supplies activity-scoped ViewModel pieces to a PlayFragment, so ViewModels created with them are
 * shared with the host activity. Kinds 0 and 3 return the activity's ViewModelStore, kind 1 and
 * any other kind return its default creation extras, and kind 2 returns the result of the
 * activity's getDefaultViewModelProviderFactory().
 */
package app.lifecycle.flow;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final PlayFragment fragment;

    public ActivityViewModelSource(PlayFragment playFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = playFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // these lambdas must only run while it is attached.
        switch (this.kind) {
            case 0:
                FragmentActivity requireActivity = this.fragment.requireActivity();
                return requireActivity.getViewModelStore();
            case 1:
                FragmentActivity requireActivity2 = this.fragment.requireActivity();
                return requireActivity2.getDefaultViewModelCreationExtras();
            case 2:
                FragmentActivity requireActivity3 = this.fragment.requireActivity();
                return requireActivity3.getDefaultViewModelProviderFactory();
            case 3:
                FragmentActivity requireActivity4 = this.fragment.requireActivity();
                return requireActivity4.getViewModelStore();
            default:
                FragmentActivity requireActivity5 = this.fragment.requireActivity();
                return requireActivity5.getDefaultViewModelCreationExtras();
        }
    }
}
