/*
 * Makes a Compose element focusable only when the input mode is not touch. When Compose asks for
 * focus properties, applyFocusProperties reads the InputModeManager from the composition locals at
 * this node and sets canFocus from the current mode.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalInputModeManager

class FocusAvailabilityNode : Modifier.Node(), CompositionLocalConsumerModifierNode, FocusPropertiesModifierNode {

    /**
     * With auto-invalidation off, updating this node's element does not by itself make Compose
     * invalidate the node.
     */
    override val shouldAutoInvalidate: Boolean = false

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Example: under keyboard input canFocus is true; once the mode is Touch, the next call
        // sets it to false.
        focusProperties.canFocus = inputModeHolder.inputMode != InputMode.Touch
    }

    private val inputModeHolder: InputModeManager
        get() = currentValueOf(LocalInputModeManager)
}
