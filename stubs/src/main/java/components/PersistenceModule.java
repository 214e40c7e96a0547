/*
 * STAND-IN (shape only) for a Dagger provider of the crash-reporting SDK's component graph;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package components;

import core.DependencyContainer;
import providers.Provider;

public class PersistenceModule implements Provider {
    public PersistenceModule(DependencyContainer container, Provider contextProvider) {
    }

    @Override
    public Object create() {
        return null;
    }
}
