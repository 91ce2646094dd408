/*
 * Shows and hides the software keyboard by forwarding each call to the wrapped TextInputService.
 */
package unnamed

import androidx.compose.ui.text.input.TextInputService

class KeyboardController(private val textInputService: TextInputService) : KeyboardHandle {
    override fun show() {
        textInputService.showSoftwareKeyboard()
    }

    override fun hide() {
        textInputService.hideSoftwareKeyboard()
    }
}
