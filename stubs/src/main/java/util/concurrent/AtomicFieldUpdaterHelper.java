/*
 * STAND-IN (shape only) for Guava's atomic helper over field updaters (package-private in the
 * served Guava): keeps the two updaters that util.concurrent.AbstractFutureState builds.
 */
package util.concurrent;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaterHelper extends net.veltanix.ListAdapter {
    public final AtomicReferenceFieldUpdater seenExceptions;
    public final AtomicIntegerFieldUpdater remaining;

    public AtomicFieldUpdaterHelper(AtomicReferenceFieldUpdater seenExceptions, AtomicIntegerFieldUpdater remaining) {
        this.seenExceptions = seenExceptions;
        this.remaining = remaining;
    }
}
