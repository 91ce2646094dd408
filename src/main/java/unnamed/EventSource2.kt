package unnamed

import kotlinx.coroutines.flow.Flow

interface EventSource2 {
    /**
     * Implementations supply the flow of SourceEvent values collectors receive.
     */
    val events: Flow<SourceEvent>
}
