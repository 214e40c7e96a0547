/*
 * STAND-IN (shape only) for javax.inject's provider as R8 renamed it; settings.MultiPurposeHandler
 * names it and no app code builds one.
 */
package values;

public interface ProviderInterface {
    Object get();
}
