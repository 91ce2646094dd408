package unnamed

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow

interface InteractionEventSource {
    /**
     * Implementations supply the flow of Interaction values collectors receive.
     */
    val events: Flow<Interaction>
}
