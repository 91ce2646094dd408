/*
 * A handle to one text input session. Each update is forwarded to the platform service only while
 * this object is the TextInputService's current session, and each update returns whether it was
 * forwarded. After another session becomes current, updates from this handle do nothing and return
 * false.
 */
package unnamed

import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.TextLayoutResult

import androidx.annotation.Keep

import androidx.compose.ui.text.input.TextFieldValue

@Keep
class TextInputSession(
    private val textInputService: TextInputService,
    private val platformTextInputService: PlatformTextInputService
) {

    fun stopInput() {
        textInputService.stopInput(this)
    }

    val isActive: Boolean
        get() = textInputService.currentInputSession == this

    fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue): Boolean {
        // isActive is read once, so the returned value matches whether the update was actually
        // forwarded.
        val active = isActive
        if (active) {
            platformTextInputService.updateState(oldValue, newValue)
        }
        return active
    }

    fun updateLayout(
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult?,
        textFieldToRootTransform: (TransformMatrix) -> Unit,
        innerTextFieldBounds: FloatRect?,
        decorationBoxBounds: FloatRect?
    ): Boolean {
        val active = isActive
        if (active) {
            platformTextInputService.updateLayout(
                textFieldValue,
                offsetMapping,
                textLayoutResult,
                textFieldToRootTransform,
                innerTextFieldBounds,
                decorationBoxBounds
            )
        }
        return active
    }

    fun updateCursorRect(rect: FloatRect?): Boolean {
        val active = isActive
        if (active) {
            platformTextInputService.updateCursorRect(rect)
        }
        return active
    }

}
