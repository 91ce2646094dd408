package unnamed

interface FlowSource<out T> : Flow<T> {

    /**
     * Redeclared so that implementers supply their own collect.
     */
    override suspend fun collect(collector: FlowCollector<T>)
}
