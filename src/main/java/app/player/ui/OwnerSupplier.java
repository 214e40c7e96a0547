/*
 * Owner producer of a fragment's own view models: kind 0 gives the fragment itself, kind 1 the
 * ViewModelStoreOwner that the wrapped producer gives.
 */
package app.player.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class OwnerSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public OwnerSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return (Fragment) source;
        }
        return (ViewModelStoreOwner) ((Function0) source).invoke();
    }
}
