package unnamed

/**
 * Sealed, so every subclass is known at compile time.
 */
sealed class DelayedDispatcher private constructor() : MainDispatcher(), Delayer {

    abstract fun getDispatcher(): DelayedDispatcher
}
