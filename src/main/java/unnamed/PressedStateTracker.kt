/*
 * Keeps pressed, focused and hover-driven state as a bitmask in an int state holder.
 * collectInteractions suspends while it collects the source's events into a handler that owns a
 * list of active interactions. Start events (hover enter, focus, press) are added to the list. End
 * events remove their paired start: exit, unfocus, release and cancel. After every event the mask
 * is rebuilt from the list, and the three Boolean properties read single bits. An active hover
 * sets dragFlag, so isDragged is true while hovered.
 */
package unnamed

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

class PressedStateTracker {
    /**
     * Each flag is a distinct power of two, so the flags can be combined with or without
     * colliding.
     */
    private val dragFlag = 1
    private val pressFlag = 2
    private val focusFlag = 4

    private val flagsState = stateForCode(0)

    suspend fun collectInteractions(
        interactionSource: InteractionEventSource,

    ) {
        // Interactions that are currently active
        val interactions = MutableObjectList<Interaction>()
        // Suspends until the event flow ends or the coroutine is cancelled; every call gets its
        // own list but writes the same flagsState.
        interactionSource.events.collect(
            InteractionHandler(
                interactions,
                this@PressedStateTracker
            )
        )
    }

    /**
     * Infix and binds tighter than !=, so this tests (mask and bit) != 0. For example, a mask of 6
     * gives pressed and focused but not dragged.
     */
    val isDragged: Boolean
        get() = flagsState.intValue and dragFlag != 0
    val isPressed: Boolean
        get() = flagsState.intValue and pressFlag != 0
    val isFocused: Boolean
        get() = flagsState.intValue and focusFlag != 0

    private class InteractionHandler(
        private val interactions: MutableObjectList<Interaction>,
        private val tracker: PressedStateTracker
    ) : FlowCollector<Interaction> {
        override suspend fun emit(value: Interaction) {
            handleInteraction(value)
        }

        private suspend fun handleInteraction(interaction: Interaction) {
            // Removal uses the start interaction carried by the end event; if that start is not in
            // the list, the list stays unchanged.
            when (interaction) {
                is HoverInteraction.Enter -> interactions.add(interaction)
                is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                is FocusInteraction.Focus -> interactions.add(interaction)
                is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                else -> {}
            }

            // Recompute the flags from the interactions that are still active.
            var flags = 0
            // The mask is rebuilt from scratch, so ended interactions drop out. For example, an
            // active press and focus give 2 or 4 = 6.
            interactions.forEach { active ->
                when (active) {
                    is HoverInteraction.Enter -> flags = flags or tracker.dragFlag
                    is FocusInteraction.Focus -> flags = flags or tracker.focusFlag
                    is PressInteraction.Press -> flags = flags or tracker.pressFlag
                }
            }
            tracker.flagsState.intValue = flags
        }
    }
}
