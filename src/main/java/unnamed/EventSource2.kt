package unnamed

interface EventSource2 {
    /**
     * Implementations supply the flow of SourceEvent values collectors receive.
     */
    val events: CollectableFlow<SourceEvent>
}
