package unnamed

/**
 * Mutual exclusion for synchronization of coroutines.
 */
public interface Mutex {
    /**
     * Returns `true` if this mutex is locked.
     */
    public val isLocked: Boolean

    /**
     * Tries to lock this mutex, returning `false` if this mutex is
     * already locked.
     *
     * @param owner Optional owner token.
     */
    public fun tryLock(owner: Any? = null): Boolean

    /**
     * Locks this mutex, suspending caller while the mutex is locked.
     *
     * @param owner Optional owner token.
     */
    public suspend fun lock(owner: Any? = null)

    /**
     * Unlocks this mutex.
     *
     * @param owner Optional owner token.
     */
    public fun unlock(owner: Any? = null)
}
