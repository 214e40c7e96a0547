/*
 * Zero-argument supplier given to LazyViewModel by OptionsFragment: kind 0 yields the host
 * activity's ViewModelStore and any other kind its default creation extras. Both go through
 * requireActivity, which throws when the fragment is not attached.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerSupplier extends Lambda implements Function0 {
    
    public final int kind;
    public final OptionsFragment fragment;
    
    public FragmentOwnerSupplier(OptionsFragment optionsFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = optionsFragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch(this.kind) {
            case 0:
                result = this.fragment.requireActivity().getViewModelStore();
                break;
            default:
                result = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                break;
        }
        return result;
    }
}
