package unnamed

public object DiscardingCollector : Emitter<Any?> {
    /**
     * Every value is dropped, so emitting here never suspends or fails.
     */
    override suspend fun emit(value: Any?) {}
}
