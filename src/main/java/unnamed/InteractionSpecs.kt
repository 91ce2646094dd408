/*
 * Maps a Compose interaction to the Dp animation spec it should use. There is one lookup for press
 * animations and one for focus animations, and any interaction type that neither lookup matches
 * gets null.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.unit.Dp

/**
 * Picks the animation spec an interaction should use, or null for interactions that have none.
 */
internal object InteractionSpecs {
    /**
     * Press, DefaultPlugin, hover-enter and NoOpPlaceholder interactions all get fadeSpec; any
     * other type, such as a press release or hover exit, gets null.
     */
    fun getPressAnimationSpec(interaction: Interaction): AnimationSpec<Dp>? {
        return if (interaction is PressInteraction.Press) {
            fadeSpec
        } else if (interaction is DefaultPlugin) {
            fadeSpec
        } else if (interaction is HoverInteraction.Enter) {
            fadeSpec
        } else if (interaction is NoOpPlaceholder) {
            fadeSpec
        } else {
            null
        }
    }

    /**
     * Hover enter alone gets collapseSpec, the other three matched types get expandSpec, and
     * anything else gets null.
     */
    fun getFocusAnimationSpec(interaction: Interaction): AnimationSpec<Dp>? {
        return if (interaction is PressInteraction.Press) {
            expandSpec
        } else if (interaction is DefaultPlugin) {
            expandSpec
        } else if (interaction is HoverInteraction.Enter) {
            collapseSpec
        } else if (interaction is NoOpPlaceholder) {
            expandSpec
        } else {
            null
        }
    }
}
