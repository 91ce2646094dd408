/*
 * SimplePool whose acquire and release run under one private lock, so threads sharing a pool take
 * turns.
 */
package unnamed

import androidx.core.util.Pools.SimplePool

open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    private val lock = Any()

    override fun acquire() = synchronized(lock) { super.acquire() }

    override fun release(instance: T) = synchronized(lock) { super.release(instance) }

}
