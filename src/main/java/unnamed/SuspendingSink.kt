package unnamed

/**
 * A [AsyncLoader] which accepts values in suspending fashion.
 */
interface SuspendingSink<T> : AsyncLoader<T> {

    /**
     * Because it suspends, callers must invoke it from a coroutine or another suspend function.
     */
    suspend fun accept(value: T)

}
