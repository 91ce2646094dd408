/*
 * Adapts a Lock, a ReentrantLock by default, to SimpleLock by delegating lock and unlock;
 * subclasses reach it through getLock.
 */
package unnamed

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

internal open class LockHolder(
    private val lock: Lock = ReentrantLock(),
) : SimpleLock {

    protected fun getLock() = lock

    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
