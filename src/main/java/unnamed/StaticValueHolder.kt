package unnamed

internal data class StaticValueHolder<T>(
    val value: T,
) : ValueProvider<T> {
    /**
     * This ignores caller and always returns the constructed value.
     */
    override fun provide(
        caller: CompositionLocalMap,
    ): T = value
}
