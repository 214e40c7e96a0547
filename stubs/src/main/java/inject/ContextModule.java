/*
 * STAND-IN (shape only) for a Dagger provider of the application Context;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package inject;

import core.DependencyContainer;
import providers.Provider;

public class ContextModule implements Provider {
    public ContextModule(DependencyContainer container) {
    }

    @Override
    public Object create() {
        return null;
    }
}
