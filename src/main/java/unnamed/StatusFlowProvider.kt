package unnamed

interface StatusFlowProvider {
    /**
     * Exposes account state changes as a collectable flow.
     */
    fun statusFlow() : CollectableFlow<AccountsState>
}
