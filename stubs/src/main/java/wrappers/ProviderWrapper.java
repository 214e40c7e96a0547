/*
 * STAND-IN (shape only) for a merged library class: a Dagger provider over another provider, and
 * AppCompat's toolbar menu-item listener over its Toolbar (target); settings.MultiPurposeHandler
 * names it and no app code builds one.
 */
package wrappers;

import providers.Provider;
import widget.SelectionHolder;

public class ProviderWrapper implements Provider, SelectionHolder {
    public final Object target;

    public ProviderWrapper(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object create() {
        return null;
    }
}
