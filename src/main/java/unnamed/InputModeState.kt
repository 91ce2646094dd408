package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.InputMode

internal class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,
) : IntProvider {
    /**
     * Backed by Compose state, so composables reading value recompose when setInputMode changes
     * it.
     */
    override val value get() = inputModeState.value

    private val inputModeState = mutableStateOf(initialInputMode)

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }
}
