package unnamed

interface InteractionHandler : EventSource2 {
    fun canHandle(interaction: UserInteraction): Boolean
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun handleInteraction(interaction: UserInteraction)
}
