package unnamed

import android.widget.EditText

/** The chat's text input: QuotePanelView moves the focus to it when a quote is chosen. */
class ChatInputController(private val input: EditText) {

    fun requestFocus() {
        input.requestFocus()
    }
}
