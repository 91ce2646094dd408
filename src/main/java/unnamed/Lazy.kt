package unnamed

/**
 * Returns a LazyReadOnlyDelegate built from init, typed as a ReadOnlyDelegate for any receiver.
 */
fun <T> lazy(init: () -> T): ReadOnlyDelegate<Any?, T> = LazyReadOnlyDelegate(init)
