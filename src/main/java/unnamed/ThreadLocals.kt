package unnamed

// The name is not used; every call creates a fresh ThreadLocal.
internal fun <T> newThreadLocal(@Suppress("UNUSED_PARAMETER") name: Symbol): ThreadLocal<T> {
    // Each thread sees null until it sets its own value.
    return ThreadLocal()
}
