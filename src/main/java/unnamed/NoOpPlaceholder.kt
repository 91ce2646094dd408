package unnamed

import androidx.compose.foundation.interaction.FocusInteraction

/**
 * A focus gained: adds nothing, relying entirely on FocusInteraction's own members.
 */
class NoOpPlaceholder : FocusInteraction
