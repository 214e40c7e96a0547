/*
 * STAND-IN (shape only) for a Dagger provider of the crash-reporting SDK's component graph;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package services;

import core.DependencyContainer;
import providers.Provider;

public class ServiceModule implements Provider {
    public ServiceModule(int kind, Provider first, Provider second, DependencyContainer container) {
    }

    @Override
    public Object create() {
        return null;
    }
}
