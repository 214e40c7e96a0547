/*
 * Gives view-model plumbing access to an owner that is resolved lazily: each invoke() calls
 * getValue() on the Z8.d_2, so the owner is not read until the first invoke. Branches 0, 2 and 4
 * return the owner's ViewModelStore. All other branches return its default creation extras, or
 * androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package app.player.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view-model store or the default creation extras of a lazily resolved owner.
 */
public final class StoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * 0, 2 and 4 select the store; every other value selects the extras.
     */
    public final int branch;
    public final Object owner;

    public StoreSupplier(kotlin.Lazy lazyOwner, int branch) {
        super(0);
        this.branch = branch;
        this.owner = lazyOwner;
    }

    @Override // n9.a_2
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return ((ViewModelStoreOwner) ((kotlin.Lazy) this.owner).getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((kotlin.Lazy) this.owner).getValue();
                // An owner without a default factory, such as a plain ViewModelStoreOwner, gets
                // androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE instead.
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            case 2:
                return ((ViewModelStoreOwner) ((kotlin.Lazy) this.owner).getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((kotlin.Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            case 4:
                return ((ViewModelStoreOwner) ((kotlin.Lazy) this.owner).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) ((kotlin.Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                return factoryOwner3 != null ? factoryOwner3.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        }
    }
}
