/*
 * Maps each InputState onto the chat input view by syncing the text field, choosing a Mesix state
 * for the phase and hiding the auxiliary panel. updateState stores the state and applies it at
 * once; null is stored but changes nothing on screen. In all three phases, a positive timer takes
 * precedence over the phase-specific Mesix state. A Timer state that mesix already holds is kept
 * rather than rebuilt.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.yandex.messaging.input.bricks.writing.InputWritingPhase
import com.yandex.messaging.internal.view.input.mesix.Mesix
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InputPhaseRenderer(
    private val ui: InputView,
    private val inputTextController: TextInputController,
    private val mesix: Mesix,
) {

    private var currentState: InputState? = null

    fun updateState(state: InputState?) {
        currentState = state
        currentState?.let(::applyPhase)
    }

    private fun applyPhase(state: InputState) {
        when (state.phase) {
            InputWritingPhase.Empty -> applyEmptyPhase(state)
            InputWritingPhase.ReadyToSend -> applyReadyToSend(state)
            InputWritingPhase.SendingMessagesSettingsPanelState -> applySendingSettings(state)
        }
    }

    private fun applyEmptyPhase(state: InputState) {
        // check throws IllegalStateException if the Empty phase carries any non-whitespace text.
        check(state.text.trim().isBlank()) { "Text should be empty in Empty phase." }
        syncText(state.text)
        mesix.state =
            when {
                // Only the Empty phase consults isReady; the other phases fall back to a fixed
                // state.
                state.timer > 0 -> currentTimerState(state)
                state.isReady -> Mesix.State.Ready
                else -> Mesix.State.Default
            }
        ui.auxiliaryPanel.visibility = View.GONE
    }

    private fun applyReadyToSend(state: InputState) {
        syncText(state.text)
        mesix.state =
            when {
                state.timer > 0 -> currentTimerState(state)
                else -> Mesix.State.Ready
            }
        ui.auxiliaryPanel.visibility = View.GONE
    }

    private fun applySendingSettings(state: InputState) {
        syncText(state.text)
        mesix.state =
            when {
                state.timer > 0 -> currentTimerState(state)
                else -> Mesix.State.Settings
            }
        ui.auxiliaryPanel.visibility = View.GONE
    }

    private fun currentTimerState(state: InputState): Mesix.State {
        // Reusing the Timer that mesix already holds means repeated updates with a positive timer
        // leave it untouched; a new Timer is built only when mesix holds another state.
        val timerState = mesix.state as? Mesix.State.Timer
        return timerState ?: createTimerState(state)
    }

    private fun createTimerState(state: InputState): Mesix.State {
        // state.timer is read as seconds, so 5 becomes a 5-second Duration.
        return Mesix.State.Timer(state.timer.toDuration(DurationUnit.SECONDS))
    }

    private fun syncText(text: String) {
        val currentText = inputTextController.text
        // Equal content counts as a match, so unchanged text is not rewritten into the controller.
        if (TextUtils.equals(text, currentText)) {
            return
        }
        if (DebugLog.isEnabled()) {
            DebugLog.log("ChatInputView", "text=$text, inputTextController.text=$currentText")
        }
        // Replaces the whole text, passing the new text's length as the second argument.
        inputTextController.replaceText(text, text.length)
    }
}
