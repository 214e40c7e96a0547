/*
 * STAND-IN (shape only) for Guava's trusted future base, which is package-private in the served
 * Guava: the base class of util.concurrent.AbstractFutureState.
 */
package util.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class HistoryLoadTask<V> extends AbstractFuture<V> {
}
