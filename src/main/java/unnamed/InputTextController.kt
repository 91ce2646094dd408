package unnamed

import android.text.TextWatcher
import android.widget.EditText

/** The chat input's text field: TextSuggestInput follows what is typed in it. */
class InputTextController(private val input: EditText) {

    fun addTextWatcher(watcher: TextWatcher) {
        input.addTextChangedListener(watcher)
    }

    /** Puts a bot's [command] in the field, in place of what is typed, the cursor after it. */
    fun insertCommand(command: String) {
        input.setText(command)
        input.setSelection(input.length())
    }

    /** Attachments were picked or dropped: the field takes the focus, where their caption is typed. */
    fun onAttachesChanged() {
        input.requestFocus()
    }
}
