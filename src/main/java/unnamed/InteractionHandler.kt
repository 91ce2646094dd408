/*
 * Pairs a check for whether a Compose Interaction is accepted with a suspending method that
 * processes it.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction

interface InteractionHandler : InteractionEventSource {
    fun canHandle(interaction: Interaction): Boolean
    suspend fun handleInteraction(interaction: Interaction)
}
