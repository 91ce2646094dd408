package unnamed

import androidx.compose.foundation.interaction.FocusInteraction

/**
 * Wraps a NoOpPlaceholder so it can be passed as a FocusInteraction.
 */
class FocusHolder(val focus: NoOpPlaceholder) : FocusInteraction
