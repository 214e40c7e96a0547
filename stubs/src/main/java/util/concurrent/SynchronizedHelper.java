/*
 * STAND-IN (shape only) for Guava's lock-based fallback atomic helper (package-private in the
 * served Guava), which util.concurrent.AbstractFutureState picks when the field updaters fail.
 */
package util.concurrent;

public final class SynchronizedHelper extends net.veltanix.ListAdapter {
}
