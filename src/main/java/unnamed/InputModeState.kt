/*
 * Implements Compose's InputModeManager with a settable observable mode, routing mode requests to
 * a callback.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager

internal class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeManager {
    /**
     * Backed by Compose state, so composables reading inputMode recompose when setInputMode changes
     * it.
     */
    override val inputMode get() = inputModeState.value

    /**
     * Only asks the callback and returns its Boolean as-is; the reported mode changes only when
     * setInputMode is called.
     */
    override fun requestInputMode(inputMode: InputMode): Boolean = onRequestInputModeChange(inputMode)

    private val inputModeState = mutableStateOf(initialInputMode)

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }
}
