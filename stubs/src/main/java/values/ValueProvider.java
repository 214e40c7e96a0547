/*
 * STAND-IN (shape only) for a Dagger provider of a view model; settings.MultiPurposeHandler names
 * it and no app code builds one.
 */
package values;

public interface ValueProvider extends ProviderInterface {
}
