package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.platform.CompositionLocalsKt

class FocusAvailabilityNode : Modifier.Node(), CompositionLocalConsumer, FocusPropertiesHandler {

    override val shouldAutoInvalidate: Boolean = false

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Passes whether the current input mode is anything other than Touch.
        focusProperties.g(inputModeHolder.inputMode != InteractionMode.Touch)
    }

    /**
     * Reads the composition local on every access, so the current mode is used each time.
     */
    private val inputModeHolder: InputModeHolder
        get() = readLocal(CompositionLocalsKt.i())
}
