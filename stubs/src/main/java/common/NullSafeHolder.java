/*
 * STAND-IN (shape only) for a library value one kind of the merged handler keeps;
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package common;

public class NullSafeHolder {
}
