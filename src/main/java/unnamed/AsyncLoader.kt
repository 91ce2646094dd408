package unnamed

/**
 * Interface for asynchronous loaders that provide suspend methods.
 * @param T The type of data to be provided by the loader.
 */
interface AsyncLoader<T> : BaseLoader {
    /**
     * Suspending accessor, so callers must run inside a coroutine to get the value.
     */
    suspend fun awaitValue(): T
}
