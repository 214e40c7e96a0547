/*
 * Gives view-model plumbing access to an owner that is resolved lazily: each invoke() calls
 * getValue() on the Z8.d_2, so the owner is not read until the first invoke. Branches 0, 2 and 4
 * return the owner's ViewModelStore. All other branches return its default creation extras, or
 * A0.a_2.b when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package app.player.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view-model store or the default creation extras of a lazily resolved owner.
 */
public final class StoreSupplier extends o9.k_2 implements n9.a_2 {
    /**
     * 0, 2 and 4 select the store; every other value selects the extras.
     */
    public final int branch;
    public final Object owner;

    public StoreSupplier(Z8.d_2 lazyOwner, int branch) {
        this.branch = branch;
        this.owner = lazyOwner;
        super(0);
    }

    @Override // n9.a_2
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return ((ViewModelStoreOwner) ((Z8.d_2) this.owner).getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Z8.d_2) this.owner).getValue();
                // An owner without a default factory, such as a plain ViewModelStoreOwner, gets
                // A0.a_2.b instead.
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : A0.a_2.b;
            case 2:
                return ((ViewModelStoreOwner) ((Z8.d_2) this.owner).getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((Z8.d_2) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : A0.a_2.b;
            case 4:
                return ((ViewModelStoreOwner) ((Z8.d_2) this.owner).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) ((Z8.d_2) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                return factoryOwner3 != null ? factoryOwner3.getDefaultViewModelCreationExtras() : A0.a_2.b;
        }
    }
}
