/*
 * Picks, once at class load, the helper that updates the volatile fields h and i. It uses
 * reflective atomic field updaters when they can be built and a SynchronizedHelper otherwise. The
 * result is stored in the static helper shared by every instance, and a failure is logged rather
 * than thrown.
 */
package util.concurrent;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

public abstract class AbstractFutureState extends HistoryLoadTask {
    public static final AbstractFutureLogger logger;
    public static final net.veltanix.ListAdapter helper;
    // Field names are looked up by the atomic updaters below.
    public volatile Set h;
    public volatile int i;

    public AbstractFutureState() {
    }

    static {
        logger = new AbstractFutureLogger(0, AbstractFutureState.class);
        net.veltanix.ListAdapter atomicHelper;
        Throwable throwable;
        try {
            atomicHelper = new AtomicFieldUpdaterHelper(
                AtomicReferenceFieldUpdater.newUpdater(AbstractFutureState.class, Set.class, "h"),
                AtomicIntegerFieldUpdater.newUpdater(AbstractFutureState.class, "i"));
            throwable = null;
        } catch (Throwable e) {
            // Any failure building the updaters, errors included, selects the fallback instead of
            // failing class initialization.
            throwable = e;
            atomicHelper = new SynchronizedHelper();
        }

        helper = atomicHelper;
        // The failure is logged only after helper is assigned, so the final field is set on both
        // paths.
        if (throwable != null) {
            logger.getLogger().log(Level.SEVERE, "SafeAtomicHelper is broken!", throwable);
        }

    }
}
