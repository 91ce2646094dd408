package unnamed

import androidx.compose.foundation.interaction.DragInteraction

/**
 * Adds nothing of its own; it relies entirely on DragInteraction's default members.
 */
internal class DefaultPlugin : DragInteraction
