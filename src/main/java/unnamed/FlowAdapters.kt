package unnamed


/**
 * Each call wraps this holder in a new DelegatingStateSubject.
 */
fun <T> ValueHolder<T>.asFlow(): SharedValue<T> = DelegatingStateSubject(this)
