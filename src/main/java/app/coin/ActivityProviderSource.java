/*
 * Zero-argument supplier bound to a dialog fragment. It returns either the host activity's
 * ViewModel store or its default creation extras.
 */
package app.coin;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityProviderSource extends Lambda implements Function0 {

    public final int sourceKind;
    public final CoinRewardDialogFragment dialog;

    public ActivityProviderSource(CoinRewardDialogFragment dialog, int sourceKind) {
        super(0);
        this.sourceKind = sourceKind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the store and any other kind gives the extras. Both call requireActivity,
        // which throws if the fragment is not attached.
        switch (sourceKind) {
            case 0:
                return dialog.requireActivity().getViewModelStore();
            default:
                return dialog.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
