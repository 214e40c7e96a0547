/*
 * Keeps up to maxSize objects in a fixed array used as a stack, so released objects can be handed
 * out again. poolSize counts the filled slots at the front. acquire pops from the top, while
 * release and isInPool push onto it. There is no locking, so calls must come from one thread at a
 * time.
 */
package pool

import pooled.PooledItem

open class ObjectPool @JvmOverloads constructor(maxSize: Int = 256) {

    /** The array in which the pool objects are stored. */
    private val pool: Array<Any?>

    /** Number of objects in the pool. */
    private var poolSize: Int = 0

    init {
        // require throws IllegalArgumentException for zero or negative sizes, before the array is
        // allocated.
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any?>(maxSize)
    }

    /**
     * Returns an object from this pool.
     *
     * @return The object
     * or:
     * null if no object can be provided.
     */
    open fun acquire(): Any? =
        if (poolSize > 0) {
            // The most recently released object comes out first: after releasing A and then B,
            // acquire returns B. Its slot is cleared so the pool keeps no reference to it.
            val index: Int = poolSize - 1
            val result = pool[index] as Any
            pool[index] = null
            poolSize--
            result
        } else null


    /**
     * Puts the specified PooledItem into the pool if there is room left.
     * It does not check whether the PooledItem is already in the pool.
     *
     * @param instance The PooledItem to be added to the pool.
     */
    open fun release(instance: PooledItem?) {
        // When the pool is full, the instance is dropped without any signal to the caller.
        if (instance != null && poolSize < pool.size) {
            pool[poolSize++] = instance
        }
    }

    /**
     * Puts the specified instance into the pool if there is room left.
     *
     * @param instance The instance to be added to the pool.
     *
     * @return true if the instance was added, false if the pool is full.
     *
     * @throws IllegalStateException if the instance is already in the pool.
     */
    open fun isInPool(instance: Any): Boolean =
        (0 until poolSize).any { pool[it] === instance }
            .also { inPool ->
                check(!inPool) { "Already in the pool!" }
                // This is reached only when no stored slot holds this exact instance, compared by
                // identity and not equals. The instance is then pushed and true is returned if
                // there is room; a full pool returns the false from any.
                if (poolSize < pool.size) {
                    pool[poolSize++] = instance
                    return true
                }
            }
}
