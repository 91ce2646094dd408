package unnamed

/**
 * The strategy a DispatcherContext was made with; it lets the context go
 * (DispatcherExtensionsKt's `release()`).
 */
internal interface ThreadingProvider {
    fun release(context: DispatcherContext)
}
