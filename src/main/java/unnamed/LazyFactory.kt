package unnamed

import kotlin.LazyThreadSafetyMode

/**
 * A factory object that provides Kotlin's `lazy` delegate with
 * `LazyThreadSafetyMode.NONE`.
 */
internal object LazyFactory {
    fun <T> lazyNone(initializer: () -> T): Lazy<T> {
        // With no synchronization, use it from one thread only, or the initializer may run more
        // than once.
        return lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}
