/*
 * STAND-IN (shape only) for Glide's multi-model loader factory as the factories receive it;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package loaders;

public class ModelKey {
}
