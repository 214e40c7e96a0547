/*
 * An object that pool.ObjectPool hands out again after release.
 */
package pooled

interface PooledItem
