/*
 * STAND-IN (shape only) for the Pangle SDK's ad interaction listener base;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package loaders;

public interface EpisodeIndexEvent {
}
