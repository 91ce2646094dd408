package unnamed

/**
 * The [Mutex] that createMutex hands out: kotlinx.coroutines' own mutex (held from the start when
 * [locked]) under this package's interface.
 */
internal class MutexImpl(locked: Boolean) : Mutex {
    private val mutex = kotlinx.coroutines.sync.Mutex(locked)

    override val isLocked: Boolean get() = mutex.isLocked

    override fun tryLock(owner: Any?): Boolean = mutex.tryLock(owner)

    override suspend fun lock(owner: Any?) = mutex.lock(owner)

    override fun unlock(owner: Any?) = mutex.unlock(owner)
}
