/*
 * STAND-IN (shape only) for Dagger's double-check memoizer (Dagger is not served);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package providers;

public final class ProviderUtils {
    public static Provider memoize(Provider provider) {
        return provider;
    }
}
