/*
 * Returns, on each call, the host activity's ViewModelStore (kind 0), its default view model
 * factory (kind 2) or its default creation extras (any other kind), so view models it helps create are scoped to that activity,
 * not the fragment.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerProvider extends Lambda implements Function0 {
    public final int kind;
    public final HomeFragment owner;

    public ActivityOwnerProvider(HomeFragment ownerParam, int kindParam) {
        super(0);
        this.kind = kindParam;
        this.owner = ownerParam;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.requireActivity().getViewModelStore();
            case 2:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
