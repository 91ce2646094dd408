package unnamed

/**
 * Implementations expose FlowState changes as a flow for callers to collect.
 */
internal interface StateFlowProvider {
    fun getStateFlow(): CollectableFlow<FlowState>
}
