/*
 * STAND-IN (shape only) for Dagger's provider (a factory of one value);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package providers;

public interface Provider {
    Object create();
}
