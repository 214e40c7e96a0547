/*
 * STAND-IN (shape only) for Guava's atomic helper base of its aggregate futures (package-private
 * in the served Guava): the type of util.concurrent.AbstractFutureState.helper.
 */
package net.veltanix;

public abstract class ListAdapter {
}
